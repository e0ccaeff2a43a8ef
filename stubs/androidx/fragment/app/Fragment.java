// Stand-in for AndroidX's androidx.fragment.app.Fragment: the platform's android.app.Fragment
// with the two members the app calls that the platform lacks.
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {

  public final FragmentActivity requireActivity() {
    FragmentActivity activity = (FragmentActivity) getActivity();
    if (activity == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return activity;
  }

  public final Context requireContext() {
    Context context = getContext();
    if (context == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    }
    return context;
  }
}
