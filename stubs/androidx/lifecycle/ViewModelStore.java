// Stand-in for AndroidX's androidx.lifecycle.ViewModelStore: the view models of one activity,
// by key.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
  private final HashMap<String, ViewModel> map = new HashMap<>();

  public final ViewModel get(String key) {
    return map.get(key);
  }

  public final void put(String key, ViewModel viewModel) {
    // A replaced model is not cleared here, unlike AndroidX.
    map.put(key, viewModel);
  }
}
