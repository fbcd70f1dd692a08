/*
 * Of the three TextWatcher callbacks, only afterTextChanged acts. It passes the whole current text
 * to the list's adapter filter, so every edit, including clearing the bar, refilters the elements.
 */
package com.google.appinventor.components.runtime;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters a RecyclerListView's elements as the text of its filter bar changes.
 */
class FilterTextWatcher implements TextWatcher {
  final RecyclerListView list;

  FilterTextWatcher(RecyclerListView list) {
    this.list = list;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable text) {
    list.bAdapter.applyFilter(text);
  }
}
