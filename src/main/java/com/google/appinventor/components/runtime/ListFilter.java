/*
 * Text filter for a list adapter of dictionaries. performFiltering keeps the items whose Text1 or
 * Text2 value contains the constraint, ignoring case, and publishResults stores that list as the
 * adapter's filtered items and shows or hides each row view to match. The adapter's isVisible and
 * rowViews arrays are indexed in step with its items list.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.google.appinventor.components.runtime.util.ElementsUtil;
import com.google.appinventor.components.runtime.util.YailDictionary;

import java.util.ArrayList;
import java.util.List;

class ListFilter extends Filter {
    final ListAdapterWithRecyclerView adapter;

    ListFilter(ListAdapterWithRecyclerView listAdapterWithRecyclerView) {
        this.adapter = listAdapterWithRecyclerView;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        List<YailDictionary> tempFiltered;
        Filter.FilterResults results = new Filter.FilterResults();
        if (constraint == null || constraint.length() == 0) {
            // An empty or null constraint keeps every item, copied into a new list so later
            // changes to the items list don't alter the result.
            tempFiltered = new ArrayList<>(this.adapter.items);
        } else {
            String filterString = constraint.toString().toLowerCase();
            tempFiltered = new ArrayList<>();
            for (YailDictionary dict : this.adapter.items) {
                // Missing values count as empty text. For example, the constraint "Ap" becomes
                // "ap" and keeps an item whose Text1 is "Grape".
                if (ElementsUtil.toStringEmptyIfNull(dict.get("Text2")).toLowerCase().contains(filterString) || ElementsUtil.toStringEmptyIfNull(dict.get("Text1")).toLowerCase().contains(filterString)) {
                    tempFiltered.add(dict);
                }
            }
        }
        results.count = tempFiltered.size();
        results.values = tempFiltered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        this.adapter.filtered = (List) results.values;
        for (int i = 0; i < this.adapter.items.size(); i++) {
            // If nothing matched, every row is hidden; otherwise membership is checked with
            // contains, which scans the filtered list for each row.
            if (this.adapter.filtered.size() <= 0 || !this.adapter.filtered.contains(this.adapter.items.get(i))) {
                this.adapter.isVisible[i] = false;
                // Rows whose view is not built yet only have their flag updated; height 0
                // collapses the space of a hidden row.
                if (this.adapter.rowViews[i] != null) {
                    this.adapter.rowViews[i].setVisibility(View.GONE);
                    this.adapter.rowViews[i].getLayoutParams().height = 0;
                }
            } else {
                this.adapter.isVisible[i] = true;
                if (this.adapter.rowViews[i] != null) {
                    this.adapter.rowViews[i].setVisibility(View.VISIBLE);
                    // WRAP_CONTENT restores the row's natural height.
                    this.adapter.rowViews[i].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
    }
}
