/*
 * Forwards RecyclerView scroll callbacks to the list view. Every state change and scroll step
 * calls ensureStickyHeader, and state changes also pass the new state to ScrollStateChanged.
 */
package com.google.appinventor.components.runtime;

import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerListView listView;

    ListScrollListener(RecyclerListView listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(RecyclerView rv, int newState) {
        this.listView.ensureStickyHeader();
        this.listView.ScrollStateChanged(newState);
    }

    public void onScrolled(RecyclerView rv, int dx, int dy) {
        this.listView.ensureStickyHeader();
    }
}
