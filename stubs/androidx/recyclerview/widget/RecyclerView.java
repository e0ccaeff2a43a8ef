// Stand-in for AndroidX's androidx.recyclerview.widget.RecyclerView: shows every item of its
// adapter, made through onCreateViewHolder and onBindViewHolder, in the layout manager's number of
// columns, and shows the adapter's current items again on each notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
  private Adapter<?> adapter;
  private LayoutManager layoutManager;

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public Adapter<?> getAdapter() {
    return adapter;
  }

  public void setAdapter(Adapter<?> adapter) {
    if (this.adapter != null) {
      this.adapter.recyclerView = null;
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.recyclerView = this;
    }
    showItems();
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    showItems();
  }

  private void showItems() {
    removeAllViews();
    if (adapter == null || layoutManager == null) {
      return;
    }
    Adapter<ViewHolder> items = (Adapter<ViewHolder>) adapter;
    LinearLayout row = null;
    for (int position = 0; position < items.getItemCount(); position++) {
      if (position % layoutManager.spanCount == 0) {
        row = new LinearLayout(getContext());
        row.setWeightSum(layoutManager.spanCount);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }
      // Always asks for view type 0 and makes a new holder per item; AndroidX calls
      // getItemViewType and recycles holders.
      ViewHolder holder = items.onCreateViewHolder(row, 0);
      items.onBindViewHolder(holder, position);
      row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    private RecyclerView recyclerView;

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public final void notifyDataSetChanged() {
      if (recyclerView != null) {
        recyclerView.showItems();
      }
    }

    /**
     * Both ranged notifications rebuild the whole list here; AndroidX updates only the given
     * range.
     */
    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
      notifyDataSetChanged();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
      notifyDataSetChanged();
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }
  }

  public abstract static class LayoutManager {
    public int spanCount = 1;
  }
}
