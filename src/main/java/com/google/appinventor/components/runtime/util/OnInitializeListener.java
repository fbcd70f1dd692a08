/*
 * Callback interface with a single method, onInitialize, for code that runs once the form has been
 * initialized.
 */
package com.google.appinventor.components.runtime.util;

/**
 * Called once the form has been initialized (laid out and its Initialize event raised).
 */
public interface OnInitializeListener {
  void onInitialize();
}
