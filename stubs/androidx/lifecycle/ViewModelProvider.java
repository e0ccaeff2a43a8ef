// Stand-in for AndroidX's androidx.lifecycle.ViewModelProvider: only its Factory type.
package androidx.lifecycle;

import e.m.t;

public class ViewModelProvider {
  public interface Factory {
    <T extends t> T create(Class<T> modelClass);
  }
}
