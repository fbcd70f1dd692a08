/*
 * Orders YailLists by the string each returns from getString(0), using case-sensitive
 * String.compareTo, so "B" sorts before "a".
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.Comparator;

class YailListComparator implements Comparator<YailList> {
   final File file;

   YailListComparator(File file) {
      this.file = file;
   }

   @Override
   public int compare(YailList first, YailList second) {
      return this.compareFirstItems(first, second);
   }

   public int compareFirstItems(YailList first, YailList second) {
      return first.getString(0).compareTo(second.getString(0));
   }
}
