// Stand-in for AndroidX's androidx.lifecycle.ViewModelStore: the view models of one activity,
// by key.
package androidx.lifecycle;

import java.util.HashMap;

import e.m.t;

public class ViewModelStore {
  private final HashMap<String, t> map = new HashMap<>();

  public final t get(String key) {
    return map.get(key);
  }

  public final void put(String key, t viewModel) {
    map.put(key, viewModel);
  }
}
