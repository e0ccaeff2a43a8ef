// Stand-in for AndroidX's androidx.preference.Preference: a setting read from the preference XML
// (key, title); onAttachedToHierarchy(manager) attaches it, getSharedPreferences() is its
// SharedPreferences, and it shows as a row of its title.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class Preference {
  public final String key;
  public final CharSequence title;
  public PreferenceManager manager;

  public Preference(Context context, AttributeSet attrs) {
    // Reads only the android: title and key; AndroidX also reads their app: forms and others such
    // as defaultValue.
    TypedArray values = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title, android.R.attr.key});
    title = values.getText(0);
    key = values.getString(1);
    values.recycle();
  }

  public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
    manager = preferenceManager;
  }

  public SharedPreferences getSharedPreferences() {
    return manager == null ? null : manager.getSharedPreferences();
  }

  public View createRow(Context context) {
    TextView row = new TextView(context);
    row.setText(title);
    return row;
  }
}
