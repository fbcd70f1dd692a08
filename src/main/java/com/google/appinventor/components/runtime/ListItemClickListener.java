/*
 * Turns item taps and long presses from the recycler adapter into ListView selection. Each one
 * toggles the adapter's selection, sets SelectionIndex and then fires the matching event.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

class ListItemClickListener implements ListAdapterWithRecyclerView.ClickListener {
  final ListView listView;

  ListItemClickListener(ListView listView) {
    this.listView = listView;
  }

  public void onItemClick(int position, View view) {
    this.listView.adapter.toggleSelection(position);
    // Positions are zero-based but SelectionIndex is one-based, so position 0 selects index 1.
    this.listView.SelectionIndex(position + 1);
    this.listView.AfterPicking(this.listView.selection, this.listView.selectionDetail);
  }

  public boolean onItemLongClick(int position, View view) {
    this.listView.adapter.toggleSelection(position);
    this.listView.SelectionIndex(position + 1);
    // The long-click event's boolean result is returned as the handled flag.
    return this.listView.ItemLongClick(this.listView.selection, this.listView.selectionDetail);
  }
}
