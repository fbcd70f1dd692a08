/*
 * A non-scrolling HVArrangement with orientation 0, added to its container on creation.
 */
package com.google.appinventor.components.runtime;

/**
 * Arranges its children in a row.
 */
public class HorizontalArrangement extends HVArrangement {
  public HorizontalArrangement(ComponentContainer container) {
    super(container, 0, false);
  }
}
