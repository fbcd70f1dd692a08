/*
 * Converts a list of byte arrays into an insertion-ordered set, wrapping each array through
 * ValueWrapper.wrap; null input gives null, and null entries become one null member.
 */
package com.google.appinventor.components.runtime;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ZSetStringConverter extends ValueConverter {
  public Set toSet(Object value) {
    if (value == null)
      return null; 
    List list = (List)value;
    // Capacity equal to the list size with load factor 1.0 means the set never resizes while being
    // filled.
    Set set = new LinkedHashSet(list.size(), 1.0F);
    for (byte[] bytes : (List<byte[]>)list) {
      if (bytes == null) {
        set.add(null);
        continue;
      } 
      set.add(ValueWrapper.wrap(bytes));
    } 
    return set;
  }
  
  @Override
  public Object convert(Object value) {
    return toSet(value);
  }
  
  @Override
  public String toString() {
    return "ZSet<String>";
  }
}
