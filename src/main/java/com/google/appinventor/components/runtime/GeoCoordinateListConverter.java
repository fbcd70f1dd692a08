/*
 * Converts a list of two-element lists into a list of DoublePair, each element passed through the
 * shared double converter; null input gives null, and null entries stay null in place.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

final class GeoCoordinateListConverter extends ValueConverter {
  private List toGeoCoordinates(List coordinates) {
    List arrayList = new ArrayList(coordinates.size());
    for (Object item : coordinates) {
      if (item == null) {
        arrayList.add(null);
        continue;
      } 
      List list = (List)item;
      // Only items 0 and 1 are read; extra items are ignored.
      arrayList.add(new DoublePair(((Double)ValueConverters.doubleConverter.convert(list.get(0))).doubleValue(), ((Double)ValueConverters.doubleConverter.convert(list.get(1))).doubleValue()));
    } 
    return arrayList;
  }
  
  public List toGeoCoordinateList(Object value) {
    if (value == null)
      return null; 
    return toGeoCoordinates((List)value);
  }
  
  @Override
  public Object convert(Object value) {
    return toGeoCoordinateList(value);
  }
  
  @Override
  public String toString() {
    return "List<GeoCoordinate>";
  }
}
