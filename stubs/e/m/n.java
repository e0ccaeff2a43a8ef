// Stand-in for AndroidX's MutableLiveData (obfuscated e.m.n): e_4 holds the value, LiveData.j
// until one is set.
package e.m;

import androidx.lifecycle.LiveData;

public class n<T> extends LiveData<T> {
  public volatile Object e_4 = j;

  public void setValue(T value) {
    e_4 = value;
  }
}
