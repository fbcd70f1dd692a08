/*
 * Builds a vertical LinearLayout with a hidden, single-line filter bar above a ScrollView of rows;
 * ListAdapterWithRecyclerView builds the rows themselves. Elements turns each element into a
 * dictionary, hands the list to the adapter, clears the selection and reapplies any filter text.
 * Every edit of the filter bar runs the adapter's filter. ListItemClickListener receives row
 * clicks together with this component. TextColor and FontSize rebuild all rows, because rows take
 * these values only when they are created.
 */
package com.google.appinventor.components.runtime;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.ElementsUtil;
import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items with an optional filter bar. An item is a text (shown as Text1) or a dictionary
 * with Text1 and Text2. Tapping an item raises AfterPicking(selection, selectionDetail), holding it
 * raises ItemLongClick; selection is the item's Text1 and selectionDetail its Text2 ("" if none).
 */
public class ListView extends AndroidViewComponent {
  private final LinearLayout view;
  private final EditText filterBar;
  final ListAdapterWithRecyclerView adapter;
  /**
   * Set by SelectionIndex and cleared by Elements.
   */
  String selection = "";
  Object selectionDetail = "";

  public ListView(ComponentContainer container) {
    super(container);
    view = new LinearLayout(container.$context());
    view.setOrientation(LinearLayout.VERTICAL);
    filterBar = new EditText(container.$context());
    filterBar.setSingleLine(true);
    filterBar.setVisibility(View.GONE);
    LinearLayout rows = new LinearLayout(container.$context());
    rows.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroller = new ScrollView(container.$context());
    scroller.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    view.addView(filterBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // MATCH_PARENT height, so the scroller fills all the space left below the bar.
    view.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    adapter = new ListAdapterWithRecyclerView(rows, new ListItemClickListener(this));
    filterBar.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable text) {
        // Runs on every change, including clearing the bar, in which case the filter runs with
        // empty text.
        adapter.getFilter().filter(text);
      }
    });
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  @SimpleProperty
  public YailList Elements() {
    // Returns the stored dictionaries, so plain text elements come back as dictionaries with
    // Text1, not as the strings that were set.
    return YailList.makeList(adapter.items);
  }

  @SimpleProperty
  public void Elements(YailList elements) {
    List<YailDictionary> items = new ArrayList<YailDictionary>();
    // For example, the elements "a" and a dictionary with Text1 b and Text2 c give the items
    // {Text1: "a"} and that same dictionary; a dictionary is stored as it is, so its other keys
    // are kept as well.
    for (Object element : elements.toArray()) {
      YailDictionary item;
      if (element instanceof YailDictionary) {
        item = (YailDictionary) element;
      } else {
        item = new YailDictionary();
        item.put("Text1", ElementsUtil.toStringEmptyIfNull(element));
      }
      items.add(item);
    }
    // setItems marks every row visible again, so any filter that was applied before has to be run
    // again below.
    adapter.setItems(items);
    selection = "";
    selectionDetail = "";
    // Skipped when the bar is empty, since setItems already shows every row.
    if (filterBar.getText().length() > 0) {
      adapter.getFilter().filter(filterBar.getText());
    }
  }

  @DesignerProperty
  @SimpleProperty
  public void ElementsFromString(String elements) {
    // The string is parsed by ElementsUtil.elementsFromString and then handled exactly like a list
    // set through Elements.
    Elements(ElementsUtil.elementsFromString(elements));
  }

  /**
   * 1-based; an index outside the list selects nothing.
   */
  @SimpleProperty
  public void SelectionIndex(int index) {
    // For example, with 3 items, indexes 0 and 4 clear both values and index 3 reads items.get(2).
    // The index counts all items, not only the filtered rows, and no row gets highlighted.
    if (index < 1 || index > adapter.items.size()) {
      selection = "";
      selectionDetail = "";
      return;
    }
    YailDictionary item = adapter.items.get(index - 1);
    selection = ElementsUtil.toStringEmptyIfNull(item.get("Text1"));
    selectionDetail = ElementsUtil.toStringEmptyIfNull(item.get("Text2"));
  }

  /**
   * Shows the filter bar: only items whose Text1 or Text2 contains its text (any case) stay
   * visible.
   */
  @DesignerProperty
  @SimpleProperty
  public void ShowFilterBar(boolean show) {
    // Hiding the bar keeps its text and the current filter, so rows that were filtered out stay
    // hidden.
    filterBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    adapter.textColor = argb;
    // Rebuilds every row from the current items so the new colour reaches them; setItems also
    // clears the highlight and marks every row visible.
    adapter.setItems(adapter.items);
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    adapter.fontSize = size;
    adapter.setItems(adapter.items);
  }

  @SimpleEvent
  public void AfterPicking(Object selection, Object selectionDetail) {
    EventDispatcher.dispatchEvent(this, "AfterPicking", selection, selectionDetail);
  }

  @SimpleEvent
  public boolean ItemLongClick(Object selection, Object selectionDetail) {
    // Returns dispatchEvent's boolean unchanged to whoever handles the long click.
    return EventDispatcher.dispatchEvent(this, "ItemLongClick", selection, selectionDetail);
  }
}
