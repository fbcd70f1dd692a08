/*
 * Converts a reply holding a list of byte arrays into a list of strings decoded by ValueWrapper,
 * keeping the order, the size and any null elements; a null reply gives null.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

final class StringListConverter extends ValueConverter {

  // List<byte[]>/List<String>
  @SuppressWarnings("unchecked")
  public java.util.List<String> decodeList(Object reply) {
    if (reply == null) {
      return null;
    }
    // The cast is unchecked, so a reply that is not a List fails here with ClassCastException, and
    // elements that are not byte[] fail inside the loop.
    java.util.List<byte[]> value = (java.util.List<byte[]>) reply;
    java.util.List<String> output = new ArrayList<String>(value.size());
    for (byte[] pb : value) {
      if (pb == null) {
        output.add(null);
      } else {
        output.add(ValueWrapper.decode(pb));
      }
    }
    return output;
  }

  @Override
  public String toString() {
    return "List<String>";
  }

  @Override
  public Object convert(Object v) {
    return decodeList(v);
  }
}
