// Stand-in for AndroidX's androidx.preference.SwitchPreferenceCompat: a two-state setting shown as
// a switch with its title; toggling it stores the boolean under its key.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public final class SwitchPreferenceCompat extends Preference {

  public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View createRow(Context context) {
    Switch row = new Switch(context);
    row.setText(title);
    // Falls back to false, ignoring any defaultValue; AndroidX uses the preference's default.
    row.setChecked(getSharedPreferences().getBoolean(key, false));
    row.setOnCheckedChangeListener((button, checked) -> getSharedPreferences().edit().putBoolean(key, checked).apply());
    return row;
  }
}
