/*
 * Turns a list of byte arrays into a set of decoded strings. A null input gives null and a null
 * element is kept as null.
 */
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StringSetConverter extends ValueConverter {
  StringSetConverter() {
  }

  public Set toSet(Object value) {
    if (value == null) {
      return null;
    }
    List<byte[]> list = (List) value;
    // With capacity set to the list size and a load factor of 1.0 the set never grows. Duplicates
    // collapse, so the set can be smaller than the list.
    Set hashSet = new HashSet(list.size(), 1.0f);
    for (byte[] bytes : list) {
      if (bytes == null) {
        hashSet.add(null);
      } else {
        hashSet.add(ValueWrapper.decode(bytes));
      }
    }
    return hashSet;
  }

  public Object convert(Object value) {
    return toSet(value);
  }

  public String toString() {
    return "Set<String>";
  }
}
