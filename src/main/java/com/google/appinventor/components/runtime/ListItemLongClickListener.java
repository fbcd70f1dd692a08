/*
 * View long-click listener that passes each long click straight to the adapter's item long-click
 * listener and returns its result, which tells Android whether the click was consumed.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

class ListItemLongClickListener implements View.OnLongClickListener {
    final ListAdapterWithRecyclerView adapter;
    final ListAdapterWithRecyclerView.ItemLongClickListener listener;

    ListItemLongClickListener(ListAdapterWithRecyclerView listAdapterWithRecyclerView, ListAdapterWithRecyclerView.ItemLongClickListener listener) {
        this.adapter = listAdapterWithRecyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.listener.onLongClick(view);
    }
}
