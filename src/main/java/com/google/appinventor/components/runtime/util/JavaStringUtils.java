/*
 * Groups two empty nested classes, KeyOrdering and LengthOrder, under a class that cannot be
 * instantiated; neither one holds any code.
 */
package com.google.appinventor.components.runtime.util;

/**
 * Text helpers; holds the orderings that MapOrderComparator and StringLengthComparator belong to.
 */
public final class JavaStringUtils {
  private JavaStringUtils() {
  }

  /** Ordering of strings by their position in a map (MapOrderComparator). */
  public static class KeyOrdering {
  }

  /** Ordering of strings by length, longest first (StringLengthComparator). */
  public static class LengthOrder {
  }
}
