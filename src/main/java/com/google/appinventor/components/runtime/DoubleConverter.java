/*
 * Converts a value to a Double by first turning it into a string with the bytes-string converter
 * and then parsing that string.
 */
package com.google.appinventor.components.runtime;

final class DoubleConverter extends ValueConverter {
  DoubleConverter() {
  }

  public Double toDouble(Object value) {
    String doubleString = (String) ValueConverters.bytesStringConverter.convert(value);
    // A null string yields a null result rather than an exception.
    if (doubleString == null) {
      return null;
    }
    try {
      return Double.valueOf(Double.parseDouble(doubleString));
    } catch (NumberFormatException e) {
      // Java parsing already accepts spellings such as Infinity, and the lowercase inf forms are
      // mapped here, so "+inf" gives positive infinity while any other unparsable text rethrows.
      if (doubleString.equals("inf") || doubleString.equals("+inf")) {
        return Double.valueOf(Double.POSITIVE_INFINITY);
      } else if (doubleString.equals("-inf")) {
        return Double.valueOf(Double.NEGATIVE_INFINITY);
      } else {
        throw e;
      }
    }
  }

  @Override
  public Object convert(Object value) {
    return toDouble(value);
  }

  public String toString() {
    return "double";
  }
}
