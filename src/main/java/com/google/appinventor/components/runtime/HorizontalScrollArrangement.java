/*
 * An HVArrangement with orientation 0, placed inside a HorizontalScrollView and added to its
 * container on creation.
 */
package com.google.appinventor.components.runtime;

/**
 * Arranges its children in a row that scrolls sideways.
 */
public class HorizontalScrollArrangement extends HVArrangement {
  public HorizontalScrollArrangement(ComponentContainer container) {
    super(container, 0, true);
  }
}
