// Stand-in for AndroidX's androidx.lifecycle.ViewModelProvider: only its Factory type.
package androidx.lifecycle;

public class ViewModelProvider {
  public interface Factory {
    <T extends ViewModel> T create(Class<T> modelClass);
  }
}
