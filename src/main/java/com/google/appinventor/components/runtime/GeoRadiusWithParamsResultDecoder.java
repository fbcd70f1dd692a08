package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GeoRadiusWithParamsResultDecoder extends ValueConverter
{
  public List decodeList(Object paramObject)
  {
    // A null input yields null, not an empty list.
    if (paramObject == null)
      return null;

    List localArrayList1 = (List)paramObject;
    ArrayList localArrayList = new ArrayList(localArrayList1.size());

    if (localArrayList1.isEmpty()) {
      return localArrayList;
    }

    // Entries are either plain member names or lists of a member name followed by extra values
    boolean bool = localArrayList1.get(0) instanceof List;

    Iterator localIterator = localArrayList1.iterator();

    // Only the first entry is checked, so every entry must have the same shape as it.
    if (bool) {
      while (localIterator.hasNext())
      {
        List localList = (List)localIterator.next();
        // The first element of each entry must be a byte array holding the member name.
        PendingValue localMember = new PendingValue((byte[])localList.get(0));

        int j = localList.size();
        for (int k = 1; k < j; k++) {
          Object localObject = localList.get(k);

          // A nested list is read as a coordinate pair from its first two numbers. Any other value
          // is taken as the distance, and a later value overwrites an earlier one.
          if ((localObject instanceof List)) {
            List localList2 = (List)localObject;
            localMember.setPair(new DoublePair(((Double)ValueConverters.doubleConverter.convert(localList2.get(0))).doubleValue(), ((Double)ValueConverters.doubleConverter.convert(localList2.get(1))).doubleValue()));
          }
          else
          {
            localMember.setNumber(((Double)ValueConverters.doubleConverter.convert(localObject)).doubleValue());
          }
        }

        localArrayList.add(localMember);
      }
    } else {
      while (localIterator.hasNext()) {
        Object localObject2 = localIterator.next();
        localArrayList.add(new PendingValue((byte[])localObject2));
      }
    }

    return localArrayList;
  }

  @Override
  public Object convert(Object paramObject)
  {
    return decodeList(paramObject);
  }

  @Override
  public String toString() {
    return "GeoRadiusWithParamsResult";
  }
}
