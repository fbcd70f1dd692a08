package com.google.appinventor.components.runtime;

import java.util.List;

/**
 * Converts a value to a list of byte arrays.
 *
 */
final class ListTypeConverter extends ValueConverter {

  /**
   * No check or copy: null stays null, and a non-List throws ClassCastException. Elements are
   * never checked to be byte arrays.
   */
  public List toList(Object value) {
    if(value == null) {
      return null;
    }
    return (List) value;
  }

  @Override
  public Object convert(Object value) {
    return toList(value);
  }

  @Override
  public String toString() {
    return "List<byte[]>";
  }
}
