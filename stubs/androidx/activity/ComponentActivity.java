// Stand-in for AndroidX's androidx.activity.ComponentActivity: an android.app.Activity holding
// one ViewModelStore (getViewModelStore()), and starting in the night mode that AppCompatDelegate
// keeps.
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelStore;

public class ComponentActivity extends Activity {
  private ViewModelStore viewModelStore;

  public final ViewModelStore getViewModelStore() {
    // A recreated activity gets a new, empty store here; AndroidX keeps the store across
    // configuration changes.
    if (viewModelStore == null) {
      viewModelStore = new ViewModelStore();
    }
    return viewModelStore;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    AppCompatDelegate.apply(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.activities.add(this);
  }

  @Override
  protected void onDestroy() {
    AppCompatDelegate.activities.remove(this);
    super.onDestroy();
  }
}
