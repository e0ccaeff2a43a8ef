// Stand-in for AndroidX's androidx.lifecycle.SavedStateViewModelFactory: creates a view model of
// the given class through its no-argument constructor.
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class SavedStateViewModelFactory implements ViewModelProvider.Factory {

  public SavedStateViewModelFactory(Application application, FragmentActivity owner, Bundle defaultArgs) {
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    try {
      // Needs a no-argument constructor; AndroidX also fills Application or SavedStateHandle
      // constructor parameters.
      return modelClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create an instance of " + modelClass, e);
    }
  }
}
