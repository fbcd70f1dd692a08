/*
 * A click listener for one list row. It finds the row's element in the list, selects that 1-based
 * position, then fires ItemClick with the row's component, view type and element value.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

final class RecyclerClickListener implements View.OnClickListener {
    final RecyclerListView list;
    final RecyclerListView.ListItemViewHolder item;
    final AndroidViewComponent component;

    RecyclerClickListener(RecyclerListView list, RecyclerListView.ListItemViewHolder item, AndroidViewComponent viewComponent) {
        this.list = list;
        this.item = item;
        this.component = viewComponent;
    }

    @Override
    public void onClick(View view) {
        // Positions are 1-based; an item not found in the list gives 0.
        int position = list.elements.indexOf(item.elWrapper) + 1;
        // The selection is set before ItemClick, so handlers see the new index. For example, the
        // third element gives indexOf 2 and position 3.
        list.SelectionIndex(position);
        list.ItemClick(component, item.viewType, item.elWrapper.value, position);
    }
}
