// Stand-in for AndroidX's androidx.lifecycle.MutableLiveData: data holds the value,
// LiveData.NOT_SET until one is set.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
  public volatile Object data = NOT_SET;

  public void setValue(T value) {
    // No observers are notified here, unlike AndroidX.
    data = value;
  }
}
