/*
 * Converter that casts its input to Long; null passes through and any other type throws
 * ClassCastException.
 */
package com.google.appinventor.components.runtime;

final class LongConverter extends ValueConverter {
  public Long asLong(Object value) {
    return (Long) value;
  }

  @Override
  public Object convert(Object data) {
    return asLong(data);
  }

  @Override
  public String toString() {
    return "long";
  }
}
