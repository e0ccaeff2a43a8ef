// Stand-in for AndroidX's androidx.lifecycle.LiveData: the marker j of a value not yet set.
package androidx.lifecycle;

public abstract class LiveData<T> {
  public static final Object j = new Object();
}
