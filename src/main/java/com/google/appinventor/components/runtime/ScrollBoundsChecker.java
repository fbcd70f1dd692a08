/*
 * Tells a swipe-refresh container whether the recycler list can still scroll in a given direction,
 * judged from the first attached child and the list's MoveReverse flag.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

class ScrollBoundsChecker implements SwipeRefreshContainer.ScrollCheck {
  final RecyclerListView list;

  ScrollBoundsChecker(RecyclerListView list) {
    this.list = list;
  }

  /**
   * Direction is the axis value passed to check, and only -1 and 1 are tested. When the list has
   * items and the first child has viewType 0, the result is false only for direction 1 (or -1
   * under MoveReverse) when that item view cannot scroll the other way; any other view type gives
   * true.
   */
  @SuppressWarnings("RedundantIfStatement")
  private boolean canScroll(int direction) {
    boolean result;
    if (list.bAdapter.getItemCount() > 0) {
      RecyclerListView.ListItemViewHolder h = (RecyclerListView.ListItemViewHolder) list.rView.getChildViewHolder(list.rView.getChildAt(0));
      if (h.viewType == 0) {
        if (list.MoveReverse) {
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
      // For an empty list the result is true only for -1 normally or for 1 in reverse, so
      // direction 1 on an empty, non-reversed list gives false.
      if (list.MoveReverse && direction == 1 || !list.MoveReverse && direction == -1)
        result = true;
      else result = false;
    }
    return result;
  }

  @Override
  public boolean check(SwipeRefreshContainer source, View view, int axis) {
    return canScroll(axis);
  }
}
