// Stand-in for AndroidX's androidx.recyclerview.widget.GridLayoutManager: lays a RecyclerView's
// items out in spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

  public GridLayoutManager(Context context, int spanCount) {
    this.spanCount = spanCount;
  }
}
