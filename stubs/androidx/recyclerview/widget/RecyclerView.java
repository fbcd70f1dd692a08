// Stand-in for androidx.recyclerview.widget.RecyclerView (Google Maven only, an AAR): a plain list
// without scrolling windows. On every data change it detaches all rows and shows every item again,
// reusing a detached holder of the item's view type or creating one, in a LinearLayout whose
// orientation follows the layout manager; it lays the rows out in lines of the manager's span
// count. Called members only.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends LinearLayout {
  public static final int SCROLL_STATE_IDLE = 0;

  private Adapter adapter;
  private LayoutManager layoutManager;
  private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
  private final Map<View, ViewHolder> holders = new HashMap<View, ViewHolder>();
  // Detached holders by view type, for reuse.
  private final Map<Integer, List<ViewHolder>> pool = new HashMap<Integer, List<ViewHolder>>();
  // The size across the list's direction that the rows were measured in.
  private int across;
  private int pendingPosition = -1;

  public RecyclerView(Context context) {
    super(context);
    setOrientation(VERTICAL);
  }

  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) {
      this.adapter.recyclerViews.remove(this);
    }
    this.adapter = adapter;
    adapter.recyclerViews.add(this);
    rebuild();
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    layoutManager.recyclerView = this;
    setOrientation(layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL
        ? HORIZONTAL : VERTICAL);
    rebuild();
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  public void addOnScrollListener(OnScrollListener listener) {
    scrollListeners.add(listener);
  }

  public ViewHolder getChildViewHolder(View child) {
    return holders.get(child);
  }

  /** Scrolls, at the next layout, so that the item at position starts at the top (or left) edge. */
  public void scrollToPosition(int position) {
    pendingPosition = position;
    requestLayout();
  }

  private void scrollToPending() {
    int position = pendingPosition;
    pendingPosition = -1;
    if (position < 0 || getChildCount() == 0) {
      return;
    }
    View child = getChildAt(Math.max(0, Math.min(position, getChildCount() - 1)));
    int oldX = getScrollX();
    int oldY = getScrollY();
    if (getOrientation() == HORIZONTAL) {
      scrollTo(child.getLeft(), 0);
    } else {
      scrollTo(0, child.getTop());
    }
    for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
      listener.onScrolled(this, getScrollX() - oldX, getScrollY() - oldY);
      listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
    }
  }

  public void smoothScrollToPosition(int position) {
    scrollToPosition(position);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    boolean vertical = getOrientation() == VERTICAL;
    int acrossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
    int alongSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
    across = MeasureSpec.getSize(acrossSpec);
    int[] extent = placeRows(true, acrossSpec, alongSpec);
    int along = resolveSize(extent[0], alongSpec);
    int acrossSize = resolveSize(extent[1], acrossSpec);
    setMeasuredDimension(vertical ? acrossSize : along, vertical ? along : acrossSize);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    placeRows(false, 0, 0);
    scrollToPending();
  }

  // Measures (measure true) or places the shown rows in lines across the list's direction, each
  // line holding the layout manager's span count (one for a linear list): a row takes its span
  // size's share of the line, and a line is as long as its longest row. As in a RecyclerView, a row
  // that wraps its content is measured unbounded along the direction. Returns the rows' extent
  // along and across the direction.
  private int[] placeRows(boolean measure, int acrossSpec, int alongSpec) {
    boolean vertical = getOrientation() == VERTICAL;
    int spans = layoutManager == null ? 1 : layoutManager.getSpanCount();
    int lineStart = 0;
    int lineLength = 0;
    int span = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View row = getChildAt(i);
      if (row.getVisibility() == GONE) {
        continue;
      }
      int size = Math.min(spans, layoutManager.getSpanSize(holders.get(row).position, row));
      if (span + size > spans) {
        lineStart += lineLength;
        lineLength = 0;
        span = 0;
      }
      int cellStart = across * span / spans;
      if (measure) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        int cell = MeasureSpec.makeMeasureSpec(across * (span + size) / spans - cellStart,
            MeasureSpec.getMode(acrossSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
                : MeasureSpec.EXACTLY);
        int acrossRow = getChildMeasureSpec(cell, 0, vertical ? params.width : params.height);
        int along = vertical ? params.height : params.width;
        int alongRow = along == ViewGroup.LayoutParams.WRAP_CONTENT
            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            : getChildMeasureSpec(alongSpec, 0, along);
        row.measure(vertical ? acrossRow : alongRow, vertical ? alongRow : acrossRow);
      } else {
        int x = vertical ? cellStart : lineStart;
        int y = vertical ? lineStart : cellStart;
        row.layout(x, y, x + row.getMeasuredWidth(), y + row.getMeasuredHeight());
      }
      lineLength = Math.max(lineLength,
          vertical ? row.getMeasuredHeight() : row.getMeasuredWidth());
      widest = Math.max(widest,
          cellStart + (vertical ? row.getMeasuredWidth() : row.getMeasuredHeight()));
      span += size;
    }
    return new int[] {lineStart + lineLength, widest};
  }

  // Detaches every row, then binds and attaches a row per item, reusing a detached holder of the
  // item's view type when there is one. Without a layout manager nothing is shown.
  @SuppressWarnings("unchecked")
  void rebuild() {
    if (adapter == null || layoutManager == null) {
      return;
    }
    for (int i = 0; i < getChildCount(); i++) {
      ViewHolder holder = holders.get(getChildAt(i));
      if (holder != null) {
        adapter.onViewDetachedFromWindow(holder);
        List<ViewHolder> free = pool.get(holder.viewType);
        if (free == null) {
          free = new ArrayList<ViewHolder>();
          pool.put(holder.viewType, free);
        }
        free.add(holder);
      }
    }
    removeAllViews();
    holders.clear();
    int count = adapter.getItemCount();
    for (int position = 0; position < count; position++) {
      int viewType = adapter.getItemViewType(position);
      List<ViewHolder> free = pool.get(viewType);
      ViewHolder holder;
      if (free != null && !free.isEmpty()) {
        holder = free.remove(0);
      } else {
        holder = adapter.onCreateViewHolder(this, viewType);
        holder.viewType = viewType;
      }
      // The row's params become the current layout manager's, keeping the row's size.
      holder.itemView.setLayoutParams(
          layoutManager.generateLayoutParams(holder.itemView.getLayoutParams()));
      holder.position = position;
      adapter.onBindViewHolder(holder, position);
      holders.put(holder.itemView, holder);
      addView(holder.itemView);
      adapter.onViewAttachedToWindow(holder);
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = -1;
    int viewType;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }

    public final int getLayoutPosition() {
      return position;
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    final List<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();
    private final List<AdapterDataObserver> observers = new ArrayList<AdapterDataObserver>();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public void onViewAttachedToWindow(VH holder) {
    }

    public void onViewDetachedFromWindow(VH holder) {
    }

    public void registerAdapterDataObserver(AdapterDataObserver observer) {
      observers.add(observer);
    }

    public final void notifyDataSetChanged() {
      for (RecyclerView view : new ArrayList<RecyclerView>(recyclerViews)) {
        view.rebuild();
      }
      for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(observers)) {
        observer.onChanged();
      }
    }
  }

  public abstract static class AdapterDataObserver {
    public void onChanged() {
    }
  }

  public abstract static class OnScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
  }

  public abstract static class LayoutManager {
    RecyclerView recyclerView;

    public void requestLayout() {
      if (recyclerView != null) {
        recyclerView.requestLayout();
      }
    }

    int getOrientation() {
      return LinearLayoutManager.VERTICAL;
    }

    int getSpanCount() {
      return 1;
    }

    // How many of a line's spans the row at position takes.
    int getSpanSize(int position, View row) {
      return 1;
    }

    public void onLayoutChildren(Recycler recycler, State state) {
    }

    // The row's params as this manager's type, keeping the row's size.
    LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
      return new LayoutParams(params);
    }
  }

  public static final class Recycler {
  }

  public static class State {
  }

  /** The params of a row; rows without params wrap their content. */
  public static class LayoutParams extends LinearLayout.LayoutParams {
    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source == null ? new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT) : source);
    }
  }
}
