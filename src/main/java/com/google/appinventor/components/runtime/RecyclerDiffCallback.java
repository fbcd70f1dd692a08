/*
 * Diff callback that compares the adapter's current items with a new list, so the list view can
 * update only the rows that changed.
 */
package com.google.appinventor.components.runtime;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

class RecyclerDiffCallback extends DiffUtil.Callback {
    final RecyclerListView.ListAdapter owner;
    final ArrayList newItems;

    RecyclerDiffCallback(RecyclerListView.ListAdapter owner, ArrayList newItems) {
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return owner.items.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // An item is its element's wrapper: a new element with an equal value is another item, so its
        // row is bound to it again.
        return owner.items.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents count as equal when the wrapped values print the same text, so 1 and "1" are
        // treated as unchanged. A null value throws here.
        final Object oldValue = ((RecyclerListView.ElementWrapper) owner.items.get(oldItemPosition)).value;
        final Object newValue = ((RecyclerListView.ElementWrapper) newItems.get(newItemPosition)).value;
        return oldValue.toString().equals(newValue.toString());
    }
}
