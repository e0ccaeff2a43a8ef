// Stand-in for AndroidX's androidx.preference.PreferenceGroup: a preference holding others;
// attaching or detaching it (t()) does the same to them.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import e.q.j;

public class PreferenceGroup extends Preference {
  public final List<Preference> children = new ArrayList<>();

  public PreferenceGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void p(j preferenceManager) {
    super.p(preferenceManager);
    for (Preference child : children) {
      child.p(preferenceManager);
    }
  }

  public void t() {
    p(null);
  }
}
