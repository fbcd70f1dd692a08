/*
 * Converts a script result recursively: byte arrays are decoded by ValueWrapper, and every list,
 * however deeply nested, is rebuilt as a new ArrayList of converted items, leaving the input list
 * unmodified.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A script's reply: byte strings become Strings, also inside lists; other values stay.
 */
final class ResultConverter extends ValueConverter {
  @Override
  public Object convert(Object value) {
    if (value instanceof byte[]) {
      return ValueWrapper.decode((byte[]) value);
    }
    if (value instanceof List) {
      List<Object> items = new ArrayList<Object>();
      for (Object item : (List) value) {
        items.add(convert(item));
      }
      return items;
    }
    // Null and every other type fall through both checks and are returned unchanged.
    return value;
  }

  @Override
  public String toString() {
    return "Eval<Object>";
  }
}
