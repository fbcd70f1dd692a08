/*
 * Builds ListView's rows straight into a vertical LinearLayout instead of recycling them. setItems
 * copies the items, rebuilds every row view and resets visibility, the filtered list and the
 * highlight. Each row keeps its own position, so clicks and long clicks report that position to
 * the ClickListener that ListView supplies. getFilter hands this adapter to ListFilter, which
 * works on items, filtered and isVisible. toggleSelection repaints the backgrounds of all rows.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.util.ElementsUtil;
import com.google.appinventor.components.runtime.util.YailDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ListView: one row per item (Text1, and Text2 below it when given), all built at
 * once in a column. The filter hides the rows that do not match; one row at a time is highlighted.
 */
class ListAdapterWithRecyclerView implements Filterable {
  /**
   * The position is the index into items, not into the rows that are currently visible.
   */
  interface ClickListener {
    void onItemClick(int position, View view);

    boolean onItemLongClick(int position, View view);
  }

  interface ItemLongClickListener {
    boolean onLongClick(View view);
  }

  private final LinearLayout rows;
  private final ClickListener clickListener;
  /**
   * Package fields, also used by ListFilter and ListView; setItems keeps isVisible and rowViews
   * the same length as items.
   */
  List<YailDictionary> items = new ArrayList<YailDictionary>();
  List filtered = new ArrayList();
  boolean[] isVisible = new boolean[0];
  View[] rowViews = new View[0];
  /**
   * -1 means no row is highlighted; setItems resets it to -1.
   */
  private int selectedPosition = -1;
  int textColor = Component.COLOR_BLACK;
  private final int selectionColor = Component.COLOR_LTGRAY;
  /**
   * Text1 size in sp; Text2 is drawn at 70 percent of it, so 22 gives 15.4.
   */
  float fontSize = 22;

  ListAdapterWithRecyclerView(LinearLayout rows, ClickListener clickListener) {
    this.rows = rows;
    this.clickListener = clickListener;
  }

  void setItems(List<YailDictionary> newItems) {
    // The caller's list is copied, so later changes to that list don't reach the rows; ListView
    // passes items back in to rebuild after a style change.
    items = new ArrayList<YailDictionary>(newItems);
    filtered = new ArrayList(items);
    isVisible = new boolean[items.size()];
    rowViews = new View[items.size()];
    selectedPosition = -1;
    // Old rows are removed first, so views don't pile up across calls.
    rows.removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      isVisible[i] = true;
      // Rows read textColor and fontSize when they are built, which is why ListView calls setItems
      // again after changing either one.
      rowViews[i] = createRow(i);
      rows.addView(rowViews[i], new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  private View createRow(final int position) {
    Context context = rows.getContext();
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.VERTICAL);
    row.addView(text(context, items.get(position).get("Text1"), fontSize));
    Object detail = items.get(position).get("Text2");
    // An item without Text2 gets a row with a single line.
    if (detail != null) {
      row.addView(text(context, detail, fontSize * 0.7f));
    }
    row.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clickListener.onItemClick(position, view);
      }
    });
    row.setOnLongClickListener(new ListItemLongClickListener(this, new ItemLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return clickListener.onItemLongClick(position, view);
      }
    }));
    return row;
  }

  private TextView text(Context context, Object value, float size) {
    TextView view = new TextView(context);
    view.setText(ElementsUtil.toStringEmptyIfNull(value));
    view.setTextColor(textColor);
    view.setTextSize(size);
    view.setPadding(10, 10, 10, 10);
    return view;
  }

  /**
   * Highlights the row at position, or takes the highlight off it when it already has it.
   */
  void toggleSelection(int position) {
    // For example, with row 2 highlighted, toggling 2 clears the highlight and toggling 4 moves it
    // to 4. Every row is repainted, and 0 means a transparent background.
    selectedPosition = position == selectedPosition ? -1 : position;
    for (int i = 0; i < rowViews.length; i++) {
      rowViews[i].setBackgroundColor(i == selectedPosition ? selectionColor : 0);
    }
  }

  @Override
  public Filter getFilter() {
    // Returns a new ListFilter on each call; ListView asks for one on every change to the filter
    // text.
    return new ListFilter(this);
  }
}
