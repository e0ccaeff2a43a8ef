// Stand-in for AndroidX's androidx.preference.PreferenceGroup: a preference holding others;
// attaching or detaching it (onDetached()) does the same to them.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
  public final List<Preference> children = new ArrayList<>();

  public PreferenceGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
    super.onAttachedToHierarchy(preferenceManager);
    for (Preference child : children) {
      child.onAttachedToHierarchy(preferenceManager);
    }
  }

  public void onDetached() {
    onAttachedToHierarchy(null);
  }
}
