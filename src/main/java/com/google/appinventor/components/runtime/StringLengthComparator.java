/*
 * Orders strings by descending length: compareLength compares str2's length with str1's, so for
 * "abc" and "a" it returns -1 and "abc" sorts first. Any element that is not a String throws
 * ClassCastException.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JavaStringUtils;

import java.util.Comparator;

public class StringLengthComparator implements Comparator {
  final JavaStringUtils.LengthOrder sorter;

  public StringLengthComparator(JavaStringUtils.LengthOrder sorter) {
    this.sorter = sorter;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareLength((String) o1, (String) o2);
  }

  public int compareLength(String str1, String str2) {
    return (Integer.valueOf(str2.length())).compareTo(str1.length());
  }
}
