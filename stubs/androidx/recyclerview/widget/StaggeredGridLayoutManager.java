// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (Google Maven only): the span
// count the stand-in list lays its rows out by (a full-span row takes a whole line), direction and
// reversal; rows get its LayoutParams. Called members only.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  private final int orientation;
  private int spanCount;
  private boolean reverseLayout;

  public StaggeredGridLayoutManager(int spanCount, int orientation) {
    this.spanCount = spanCount;
    this.orientation = orientation;
  }

  @Override
  int getOrientation() {
    return orientation;
  }

  public void setSpanCount(int spanCount) {
    this.spanCount = spanCount;
    requestLayout();
  }

  public void setReverseLayout(boolean reverseLayout) {
    // AndroidX also requests a new layout when the flag changes; this setter only stores it.
    this.reverseLayout = reverseLayout;
  }

  @Override
  int getSpanCount() {
    return spanCount;
  }

  @Override
  int getSpanSize(int position, View row) {
    return ((LayoutParams) row.getLayoutParams()).fullSpan ? spanCount : 1;
  }

  /**
   * Empty here, whereas AndroidX lays out and recycles the children in this call.
   */
  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
  }

  @Override
  RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return new LayoutParams(params);
  }

  public static class LayoutParams extends RecyclerView.LayoutParams {
    private boolean fullSpan;

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public void setFullSpan(boolean fullSpan) {
      this.fullSpan = fullSpan;
    }
  }
}
