// Stand-in for AndroidX's androidx.fragment.app.FragmentActivity: a ComponentActivity whose
// field defaultFactory caches the ViewModelProvider.Factory that the app's fragments build.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public class FragmentActivity extends ComponentActivity {
  public ViewModelProvider.Factory defaultFactory;
}
