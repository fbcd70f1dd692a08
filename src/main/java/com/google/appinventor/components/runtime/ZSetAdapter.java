/*
 * Converts a list of byte arrays into an insertion-ordered LinkedHashSet, returning null for null
 * input.
 */
package com.google.appinventor.components.runtime;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 集合适配器，用于将 List<byte[]> 转换为 Set<byte[]>。
 */
final class ZSetAdapter extends ValueConverter {
  public Set toSet(Object value) {
    if (value == null) {
      return null;
    }
    List list = (List) value;
    // Byte arrays compare by identity, so two distinct arrays with equal contents both remain as
    // separate elements.
    Set set = new LinkedHashSet(list);
    // The cast is unchecked, so a non-byte[] element throws ClassCastException here.
    for (byte[] bytes : (List<byte[]>) list) {
      if (bytes == null) {
        set.add(null);
      } else {
        set.add(bytes);
      }
    }
    return set;
  }

  @Override
  public Object convert(Object value) {
    return toSet(value);
  }
  
  @Override
  public String toString() {
    return "ZSet<byte[]>";
  }
}
