/*
 * An identity converter: convert returns its input, and toString names the produced type as
 * Object.
 */
package com.google.appinventor.components.runtime;

/**
 * A reply of any type, kept as it is.
 */
final class RawResultConverter extends ValueConverter {
  @Override
  public Object convert(Object value) {
    return value;
  }

  @Override
  public String toString() {
    return "Object";
  }
}
