/*
 * Orders strings by the Integer rank each has in the order map, lower first. Equal ranks put the
 * longer string first, so ranks {c:0, bb:1, a:1} sort as c, bb, a.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JavaStringUtils;

import java.util.Comparator;
import java.util.Map;

public class MapOrderComparator implements Comparator<String>
{
   final JavaStringUtils.KeyOrdering ordering;
   final Map order;
   
   public MapOrderComparator(JavaStringUtils.KeyOrdering ordering, Map order) {
      this.ordering = ordering;
      this.order = order;
   }
   
   @Override
   public int compare(String first, String second) {
      return this.compareByMapOrder(first, second);
   }
   
   public int compareByMapOrder(String first, String second) {
      // Each string must be a key with an Integer value; a missing key yields null, and intValue
      // throws.
      int firstOrder = ((Integer)this.order.get(first)).intValue();
      int secondOrder = ((Integer)this.order.get(second)).intValue();
      // Same position: the longer string comes first
      return firstOrder == secondOrder?Integer.compare(second.length(), first.length()):Integer.compare(firstOrder, secondOrder);
   }
}
