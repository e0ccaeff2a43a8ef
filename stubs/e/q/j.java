// Stand-in for AndroidX's PreferenceManager (obfuscated e.q.j): d, the editor kept while e (no
// commit) is set; g, the screen shown; the app's default SharedPreferences.
package e.q;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public final class j {
  public final Context context;
  public SharedPreferences.Editor d;
  public boolean e;
  public PreferenceScreen g;

  public j(Context context) {
    this.context = context;
  }

  public SharedPreferences getSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
