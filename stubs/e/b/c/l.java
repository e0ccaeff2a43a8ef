// Stand-in for AppCompat's AppCompatDelegate (obfuscated e.b.c.l): setDefaultNightMode as y(mode),
// 2 night and 1 day. It keeps the mode, recreates the running activities in it, and activities
// created later start in it.
package e.b.c;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class l {
  public static final List<Activity> activities = new ArrayList<>();
  public static int mode = -1;

  public static void y(int nightMode) {
    if (mode == nightMode) {
      return;
    }
    mode = nightMode;
    for (Activity activity : new ArrayList<>(activities)) {
      activity.recreate();
    }
  }

  /** Sets the activity's uiMode to night or day; called before it reads its resources. */
  public static void apply(Activity activity) {
    if (mode != 1 && mode != 2) {
      return;
    }
    Configuration configuration = new Configuration();
    configuration.uiMode = (mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO)
        | Configuration.UI_MODE_TYPE_NORMAL;
    activity.applyOverrideConfiguration(configuration);
  }
}
