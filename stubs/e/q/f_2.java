// Stand-in for AndroidX's PreferenceFragmentCompat (obfuscated e.q.f_2): a0, the preference
// manager made in onCreate before H0 is called; c0, has preferences; d0, view ready; f0, a
// Handler whose message 1 shows the screen, one row a preference.
package e.q;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

public abstract class f_2 extends Fragment {
  public j a0;
  public boolean c0;
  public boolean d0;
  public final Handler f0 = new Handler(Looper.getMainLooper(), message -> {
    if (message.what != 1) {
      return false;
    }
    showScreen();
    return true;
  });
  private LinearLayout list;

  public abstract void H0(Bundle savedInstanceState, String rootKey);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    a0 = new j(getActivity());
    H0(savedInstanceState, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    list = new LinearLayout(getContext());
    list.setOrientation(LinearLayout.VERTICAL);
    return list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (c0) {
      showScreen();
    }
    d0 = true;
  }

  @Override
  public void onDestroyView() {
    f0.removeMessages(1);
    list = null;
    d0 = false;
    super.onDestroyView();
  }

  private void showScreen() {
    if (list == null || a0.g == null) {
      return;
    }
    list.removeAllViews();
    for (Preference preference : a0.g.children) {
      list.addView(preference.createRow(getContext()));
    }
  }
}
