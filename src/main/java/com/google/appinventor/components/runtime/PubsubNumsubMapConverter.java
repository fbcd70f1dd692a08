/*
 * Converts a flat reply list of alternating channel names (bytes decoded by ValueWrapper) and Long
 * subscriber counts into a map from name to count string, e.g. [name, 3L] gives {name: "3"}.
 */
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class PubsubNumsubMapConverter extends ValueConverter {
  public java.util.Map toMap(Object list) {
    List<?> listRef = (List<?>)list;
    // A capacity of half the list with load factor 1 holds every pair without rehashing. A
    // repeated name keeps its last count.
    java.util.Map<String, String> numsubMap = new HashMap<>(listRef.size() / 2, 1);

    Iterator<?> listIter = listRef.iterator();
    while (listIter.hasNext()) {
      String channelName = ValueWrapper.decode((byte[]) listIter.next());
      String subscriberCountString = String.valueOf((Long) listIter.next());
      numsubMap.put(channelName, subscriberCountString);
    }

    return numsubMap;
  }
  @Override
  public java.lang.Object convert(Object value) {
    return toMap(value);
  }
  @Override
  public String toString() {
    return "PUBSUB_NUMSUB_MAP<String, String>";
  }
}
