/*
 * convert only casts. A List or null comes back unchanged, and anything else throws
 * ClassCastException.
 */
package com.google.appinventor.components.runtime;

import java.util.List;

/**
 * A multi-bulk reply kept as it is: a List of raw values.
 */
final class RawListConverter extends ValueConverter {
  @Override
  public Object convert(Object value) {
    return (List) value;
  }

  @Override
  public String toString() {
    return "List<Object>";
  }
}
