/*
 * Converts a flat list of alternating keys and values into a MapBacking map.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 映射适配器，用于将按键值交替排列的 List 转换为 Map。
 */
final class MapAdapter extends ValueConverter {
  public Map toMap(Object value) {
    List list = (List) value;
    Map map = new MapBacking();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      // Items are consumed in pairs: [a, 1, b, 2] gives {a=1, b=2}, while an odd count makes the
      // second next() throw NoSuchElementException.
      Object key = it.next();
      map.put(key, it.next());
    }
    return map;
  }

  @Override
  public Object convert(Object value) {
    return toMap(value);
  }

  @Override
  public String toString() {
    return "Map<byte[], byte[]>";
  }
}
