/*
 * A callback with one method, onResume, that takes and returns nothing.
 */
package com.google.appinventor.components.runtime;

public interface OnResumeListener {
  void onResume();
}
