package com.google.appinventor.components.runtime;

import android.view.View;

class ScrollBoundsChecker implements ListScrollSource.ScrollCheck {
  final RecyclerListView list;

  ScrollBoundsChecker(RecyclerListView list) {
    this.list = list;
  }

  @SuppressWarnings("RedundantIfStatement")
  private boolean canScroll(int direction) {
    boolean result;
    if (list.adapter.getItemCount() > 0) {
      RecyclerListView.ListItemViewHolder h = (RecyclerListView.ListItemViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(0));
      if (h.viewType == 0) {
        if (list.reverseLayout) {
          if (direction != -1 || h.itemView.canScrollVertically(1))
            result = true;
          else result = false;
        } else {
          if (direction != 1 || h.itemView.canScrollVertically(-1))
            result = true;
          else result = false;
        }
      } else {
        result = true;
      }
    } else {
      if (list.reverseLayout && direction == 1 || !list.reverseLayout && direction == -1)
        result = true;
      else result = false;
    }
    return result;
  }

  @Override
  public boolean check(ListScrollSource source, View view, int axis) {
    return canScroll(axis);
  }
}
