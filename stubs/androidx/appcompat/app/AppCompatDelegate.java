// Stand-in for AppCompat's androidx.appcompat.app.AppCompatDelegate: setDefaultNightMode, to
// MODE_NIGHT_YES or MODE_NIGHT_NO. It keeps the mode, recreates the running activities in it, and
// activities created later start in it.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class AppCompatDelegate {
  public static final int MODE_NIGHT_NO = 1;
  public static final int MODE_NIGHT_YES = 2;
  public static final List<Activity> activities = new ArrayList<>();
  public static int mode = -1;

  /**
   * Any int is stored here; AndroidX ignores unknown values and also supports follow-system and
   * auto modes.
   */
  public static void setDefaultNightMode(int nightMode) {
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
    if (mode != MODE_NIGHT_NO && mode != MODE_NIGHT_YES) {
      return;
    }
    Configuration configuration = new Configuration();
    configuration.uiMode = (mode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO)
        | Configuration.UI_MODE_TYPE_NORMAL;
    activity.applyOverrideConfiguration(configuration);
  }
}
