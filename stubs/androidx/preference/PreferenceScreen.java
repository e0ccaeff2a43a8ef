// Stand-in for AndroidX's androidx.preference.PreferenceScreen: the root of the preference tree;
// findPreference(key) finds a preference in it by key.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {

  public PreferenceScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Preference findPreference(CharSequence key) {
    // Skips the screen's own key; AndroidX returns the group itself when its key matches.
    return find(this, key);
  }

  private static Preference find(PreferenceGroup group, CharSequence key) {
    for (Preference child : group.children) {
      if (TextUtils.equals(child.key, key)) {
        return child;
      }
      if (child instanceof PreferenceGroup) {
        Preference found = find((PreferenceGroup) child, key);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
