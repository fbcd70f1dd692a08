/*
 * Converter that casts its input to a raw List and passes null through; a non-list input throws
 * ClassCastException.
 */
package com.google.appinventor.components.runtime;

import java.util.List;

final class ListTypeAdapter extends ValueConverter {
  public List asList(Object value) {
    return value != null ? (List) value : null;
  }

  @Override
  public Object convert(Object data) {
    return asList(data);
  }

  @Override
  public String toString() {
    return "List<Long>";
  }
}
