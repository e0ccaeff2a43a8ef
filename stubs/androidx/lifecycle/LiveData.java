// Stand-in for AndroidX's androidx.lifecycle.LiveData: the marker NOT_SET of a value not yet set.
package androidx.lifecycle;

public abstract class LiveData<T> {
  public static final Object NOT_SET = new Object();
}
