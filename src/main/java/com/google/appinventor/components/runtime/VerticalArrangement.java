/*
 * Passes HVArrangement a fixed layout value and false, so the column does not scroll.
 */
package com.google.appinventor.components.runtime;

/**
 * Arranges its children in a column.
 */
public class VerticalArrangement extends HVArrangement {
  public VerticalArrangement(ComponentContainer container) {
    super(container, 1, false);
  }
}
