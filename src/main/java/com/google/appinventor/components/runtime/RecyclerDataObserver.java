/*
 * Observer that, whenever the list's adapter reports a full data change, clears the sticky header
 * and then sets it up again.
 */
package com.google.appinventor.components.runtime;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver { RecyclerDataObserver(RecyclerListView listview) { this.listView = listview; } @Override public void onChanged() { listView.clearSticky(); listView.ensureStickyHeader(); } final RecyclerListView listView; }
