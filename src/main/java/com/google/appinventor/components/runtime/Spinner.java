/*
 * Shows a list of strings in an android.widget.Spinner through SpinnerItemAdapter and keeps its
 * own selection and 1-based selectionIndex in step with the view. Property setters update the
 * fields before moving the view, so the view's onItemSelected echo matches selectionIndex and is
 * ignored, while a user pick changes both fields and raises AfterSelecting. Each color and font
 * setter stores its field and calls notifyDataSetChanged, so the rows are rebuilt.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.AdapterView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.ElementsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list. Picking an item raises AfterSelecting with its text; a selection made by the
 * program raises nothing.
 */
public class Spinner extends AndroidViewComponent implements AdapterView.OnItemSelectedListener {
  final android.widget.Spinner spinnerView;
  private final SpinnerItemAdapter adapter;
  /**
   * The texts shown; the adapter keeps its own copy, refilled in ElementsFromString.
   */
  private final List<String> items = new ArrayList<String>();
  private String selection = "";
  private int selectionIndex;
  int textColor;
  int selectedTextColor;
  float fontSize = 14;
  float selectedFontSize = 14;

  public Spinner(ComponentContainer container) {
    super(container);
    // Anonymous subclass, so a pick of the item that is already selected can still raise
    // AfterSelecting.
    spinnerView = new android.widget.Spinner(container.$context()) {
      @Override
      public void setSelection(int position) {
        // The drop-down picks through here; the view reports no pick of the item already selected.
        if (position == getSelectedItemPosition()) {
          AfterSelecting(items.get(position));
        }
        super.setSelection(position);
      }
    };
    adapter = new SpinnerItemAdapter(this, container.$context(),
        android.R.layout.simple_spinner_item);
    // The closed view and the drop-down rows use the platform's standard spinner layouts.
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerView.setAdapter(adapter);
    spinnerView.setOnItemSelectedListener(this);
    container.$add(this);
  }

  @Override
  public View getView() {
    return spinnerView;
  }

  @DesignerProperty
  @SimpleProperty
  public void ElementsFromString(String elements) {
    items.clear();
    // Each element is turned into text with String.valueOf, so non-string entries are shown as
    // their string form.
    for (Object item : ElementsUtil.elementsFromString(elements).toArray()) {
      items.add(String.valueOf(item));
    }
    adapter.clear();
    adapter.addAll(items);
    // A selection no longer among the items falls back to the first item.
    SelectionIndex(Math.max(1, items.indexOf(selection) + 1));
  }

  @SimpleProperty
  public String Selection() {
    return selection;
  }

  @DesignerProperty
  @SimpleProperty
  public void Selection(String value) {
    // Unknown text gives indexOf -1, so index 0, which clears the selection; with duplicate texts
    // the first match wins.
    SelectionIndex(items.indexOf(value) + 1);
  }

  /**
   * 1-based; 0 when nothing is selected.
   */
  @SimpleProperty
  public void SelectionIndex(int index) {
    // Example: with items a, b, c, index 2 selects "b", while 0 or 4 becomes 0 with an empty
    // selection; with no items, the SelectionIndex(1) from ElementsFromString also becomes 0.
    selectionIndex = index >= 1 && index <= items.size() ? index : 0;
    selection = selectionIndex == 0 ? "" : items.get(selectionIndex - 1);
    // With 0 the view keeps showing its previous item; only the fields are cleared.
    if (selectionIndex > 0) {
      // This is the two-argument overload without animation, not the one-argument method
      // overridden above.
      spinnerView.setSelection(selectionIndex - 1, false);
    }
  }

  @DesignerProperty
  @SimpleProperty
  public void Prompt(String prompt) {
    spinnerView.setPrompt(prompt);
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    textColor = argb;
    adapter.notifyDataSetChanged();
  }

  @DesignerProperty
  @SimpleProperty
  public void SelectedTextColor(int argb) {
    selectedTextColor = argb;
    adapter.notifyDataSetChanged();
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    fontSize = size;
    adapter.notifyDataSetChanged();
  }

  @DesignerProperty
  @SimpleProperty
  public void SelectedFontSize(float size) {
    selectedFontSize = size;
    adapter.notifyDataSetChanged();
  }

  @SimpleFunction
  public void DisplayDropdown() {
    // performClick on a Spinner opens its drop-down as a tap would.
    spinnerView.performClick();
  }

  @SimpleEvent
  public void AfterSelecting(String selection) {
    EventDispatcher.dispatchEvent(this, "AfterSelecting", selection);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The view also reports the selection the program made; only a change is the user's pick.
    if (position == selectionIndex - 1) {
      return;
    }
    // Example: with selectionIndex 2, a pick at position 0 sets selectionIndex 1 and raises
    // AfterSelecting with the first item.
    selectionIndex = position + 1;
    selection = items.get(position);
    AfterSelecting(selection);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
