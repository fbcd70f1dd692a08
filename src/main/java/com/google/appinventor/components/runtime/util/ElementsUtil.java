/*
 * Turns comma-separated text into a YailList and maps null to an empty string.
 */
package com.google.appinventor.components.runtime.util;

/**
 * Helpers for the Elements of list components.
 */
public final class ElementsUtil {
  private ElementsUtil() {
  }

  /** The comma-separated items of a string; an empty string gives an empty list. */
  public static YailList elementsFromString(String itemString) {
    if (itemString == null || itemString.isEmpty()) {
      return YailList.makeEmptyList();
    }
    // The -1 limit keeps empty items, so "a,,b," gives a, an empty item, b and an empty item, and
    // spaces around items stay.
    return YailList.makeList(itemString.split(",", -1));
  }

  public static String toStringEmptyIfNull(Object o) {
    return o == null ? "" : o.toString();
  }
}
