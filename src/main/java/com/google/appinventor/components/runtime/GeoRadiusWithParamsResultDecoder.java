/*
 * Converts a raw radius-query reply into a list of PendingValue objects. A null reply gives null
 * and an empty reply gives an empty list. The type of the first entry decides how every entry is
 * read: a list means a name followed by extra values, and anything else means a bare name. Names
 * must be byte arrays, or the cast throws ClassCastException.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GeoRadiusWithParamsResultDecoder extends ValueConverter
{
  public List decodeList(Object value)
  {
    if (value == null)
      return null;

    List reply = (List)value;
    ArrayList results = new ArrayList(reply.size());

    if (reply.isEmpty()) {
      return results;
    }

    // Entries are either plain member names or lists of a member name followed by extra values
    boolean withParams = reply.get(0) instanceof List;

    Iterator iterator = reply.iterator();

    if (withParams) {
      while (iterator.hasNext())
      {
        List entry = (List)iterator.next();
        PendingValue member = new PendingValue((byte[])entry.get(0));

        int size = entry.size();
        // Index 0 holds the name, so the extra values start at 1. For example, an entry of name,
        // 1.5 and the list 2.0, 3.0 yields number 1.5 and pair (2.0, 3.0).
        for (int k = 1; k < size; k++) {
          Object param = entry.get(k);

          if ((param instanceof List)) {
            List coordinates = (List)param;
            // Only the first two elements of a nested list are read, as the pair's two doubles.
            member.setPair(new DoublePair(((Double)ValueConverters.doubleConverter.convert(coordinates.get(0))).doubleValue(), ((Double)ValueConverters.doubleConverter.convert(coordinates.get(1))).doubleValue()));
          }
          else
          {
            member.setNumber(((Double)ValueConverters.doubleConverter.convert(param)).doubleValue());
          }
        }

        results.add(member);
      }
    } else {
      while (iterator.hasNext()) {
        Object name = iterator.next();
        results.add(new PendingValue((byte[])name));
      }
    }

    return results;
  }

  @Override
  public Object convert(Object value)
  {
    return decodeList(value);
  }

  @Override
  public String toString() {
    return "GeoRadiusWithParamsResult";
  }
}
