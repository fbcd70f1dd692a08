/*
 * Builds a mutable ArrayList holding the given elements in order, with its capacity set to their
 * count, so a call with no arguments gives an empty list.
 */
package com.google.appinventor.components.runtime.collect;

import java.util.ArrayList;
import java.util.Collections;

/** List helpers. */
public final class Lists {
  private Lists() {
  }

  @SafeVarargs
  public static <E> ArrayList<E> newArrayList(E... elements) {
    ArrayList<E> list = new ArrayList<>(elements.length);
    Collections.addAll(list, elements);
    return list;
  }
}
