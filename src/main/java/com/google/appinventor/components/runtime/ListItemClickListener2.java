package com.google.appinventor.components.runtime;

import android.view.View;

final class ListItemClickListener2 implements View.OnClickListener {
    final RecyclerListView list;
    final RecyclerListView.ListItemViewHolder item;
    final AndroidViewComponent component;

    ListItemClickListener2(RecyclerListView list2, RecyclerListView.ListItemViewHolder item2, AndroidViewComponent viewComponent) {
        this.list = list2;
        this.item = item2;
        this.component = viewComponent;
    }

    @Override
    public void onClick(View view) {
        // Positions are 1-based; an item not found in the list gives 0.
        int position = list.elements.indexOf(item.elWrapper) + 1;
        list.SelectionIndex(position);
        list.ItemClick(component, item.viewType, item.elWrapper.value, position);
    }
}
