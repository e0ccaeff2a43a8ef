// Stand-in for AndroidX's androidx.preference.PreferenceManager: the editor kept while noCommit is
// set, the screen shown, and the app's default SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {
  public final Context context;
  public SharedPreferences.Editor editor;
  public boolean noCommit;
  public PreferenceScreen preferenceScreen;

  public PreferenceManager(Context context) {
    this.context = context;
  }

  public SharedPreferences getSharedPreferences() {
    return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
  }
}
