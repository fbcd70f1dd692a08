/*
 * Gives the list adapter's edge positions the full grid width of spanCount columns, and every
 * other item a single column.
 */
package com.google.appinventor.components.runtime;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final RecyclerListView view;

    GridSpanLookup(RecyclerListView view) {
        this.view = view;
    }

    @Override
    public int getSpanSize(int position) {
        return view.bAdapter.isEdgePosition(position) ? view.spanCount : 1;
    }
}
