/*
 * A callback with one method, onDestroy, that takes and returns nothing.
 */
package com.google.appinventor.components.runtime;

public interface OnDestroyListener {
  void onDestroy();
}
