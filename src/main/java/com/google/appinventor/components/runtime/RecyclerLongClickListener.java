/*
 * Handles a long press on one recycler list item: it selects the item, then raises the list's
 * ItemLongClick event and returns that result as whether the press was consumed.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

final class RecyclerLongClickListener implements View.OnLongClickListener {
  final RecyclerListView list;
  final RecyclerListView.ListItemViewHolder holder;
  final AndroidViewComponent component;

  RecyclerLongClickListener(RecyclerListView list, RecyclerListView.ListItemViewHolder holder, AndroidViewComponent component) {
    this.list = list;
    this.holder = holder;
    this.component = component;
  }

  @Override
  public boolean onLongClick(View v) {
    // Selection indices are 1-based, so the third element gives 3, and an element no longer in the
    // list gives 0 because indexOf returns -1.
    int currentSelectionIndex = list.elements.indexOf(holder.elWrapper) + 1;
    list.SelectionIndex(currentSelectionIndex);
    return list.ItemLongClick(component, holder.viewType, holder.elWrapper.value, currentSelectionIndex);
  }
}
