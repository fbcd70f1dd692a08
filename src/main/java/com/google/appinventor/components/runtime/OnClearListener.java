/*
 * A callback with one method, onClear, that takes and returns nothing.
 */
package com.google.appinventor.components.runtime;

public interface OnClearListener {
  void onClear();
}
