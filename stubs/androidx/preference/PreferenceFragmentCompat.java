// Stand-in for AndroidX's androidx.preference.PreferenceFragmentCompat: the preference manager
// made in onCreate before onCreatePreferences is called; havePrefs, initDone (view ready), and a
// handler whose message MSG_BIND_PREFERENCES shows the screen, one row a preference.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
  public static final int MSG_BIND_PREFERENCES = 1;
  public PreferenceManager preferenceManager;
  public boolean havePrefs;
  public boolean initDone;
  public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
    if (message.what != MSG_BIND_PREFERENCES) {
      return false;
    }
    showScreen();
    return true;
  });
  private LinearLayout list;

  public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preferenceManager = new PreferenceManager(getActivity());
    onCreatePreferences(savedInstanceState, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Rows are direct children of a plain vertical LinearLayout, not items of a RecyclerView as in
    // AndroidX.
    list = new LinearLayout(getContext());
    list.setOrientation(LinearLayout.VERTICAL);
    return list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (havePrefs) {
      showScreen();
    }
    initDone = true;
  }

  @Override
  public void onDestroyView() {
    // Does not detach the preference screen, unlike AndroidX, which calls onDetached when
    // preferences were bound.
    handler.removeMessages(MSG_BIND_PREFERENCES);
    list = null;
    initDone = false;
    super.onDestroyView();
  }

  private void showScreen() {
    if (list == null || preferenceManager.preferenceScreen == null) {
      return;
    }
    list.removeAllViews();
    for (Preference preference : preferenceManager.preferenceScreen.children) {
      list.addView(preference.createRow(getContext()));
    }
  }
}
