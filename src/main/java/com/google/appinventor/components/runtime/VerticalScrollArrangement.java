/*
 * Differs from VerticalArrangement only in passing true, which makes HVArrangement's column
 * scroll.
 */
package com.google.appinventor.components.runtime;

/**
 * Arranges its children in a column that scrolls.
 */
public class VerticalScrollArrangement extends HVArrangement {
  public VerticalScrollArrangement(ComponentContainer container) {
    super(container, 1, true);
  }
}
