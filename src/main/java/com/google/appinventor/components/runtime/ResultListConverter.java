/*
 * Converts a list of script results by passing each element through the shared
 * ValueConverters.resultConverter and collecting the results in a new list.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of script replies, each converted as ResultConverter does.
 */
final class ResultListConverter extends ValueConverter {
  @Override
  public Object convert(Object value) {
    // Null passes through as null; a non-null value that is not a List fails the cast below with
    // ClassCastException.
    if (value == null) {
      return null;
    }
    List<Object> items = new ArrayList<Object>();
    for (Object item : (List) value) {
      items.add(ValueConverters.resultConverter.convert(item));
    }
    return items;
  }

  @Override
  public String toString() {
    return "List<Eval<Object>>";
  }
}
