/*
 * A callback with one method, onPause, that takes and returns nothing.
 */
package com.google.appinventor.components.runtime;

public interface OnPauseListener {
  void onPause();
}
