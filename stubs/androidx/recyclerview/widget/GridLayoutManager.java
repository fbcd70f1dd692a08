// Stand-in for androidx.recyclerview.widget.GridLayoutManager (Google Maven only): the span count
// and span sizes the stand-in list lays its rows out by. Called members only.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
  private int spanCount;
  private SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {
    @Override
    public int getSpanSize(int position) {
      return 1;
    }
  };

  public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    this.spanCount = spanCount;
  }

  public void setSpanCount(int spanCount) {
    this.spanCount = spanCount;
    requestLayout();
  }

  public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    this.spanSizeLookup = spanSizeLookup;
  }

  public SpanSizeLookup getSpanSizeLookup() {
    return spanSizeLookup;
  }

  @Override
  int getSpanCount() {
    return spanCount;
  }

  @Override
  int getSpanSize(int position, View row) {
    return spanSizeLookup.getSpanSize(position);
  }

  public abstract static class SpanSizeLookup {
    public abstract int getSpanSize(int position);

    /** The column of the item at position when rows are filled from the left. */
    public int getSpanIndex(int position, int spanCount) {
      int index = 0;
      for (int i = 0; i < position; i++) {
        int size = getSpanSize(i);
        index += size;
        if (index == spanCount) {
          index = 0;
        } else if (index > spanCount) {
          index = size;
        }
      }
      int size = getSpanSize(position);
      return index + size > spanCount ? 0 : index;
    }
  }
}
