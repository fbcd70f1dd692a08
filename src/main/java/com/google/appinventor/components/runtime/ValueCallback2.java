package com.google.appinventor.components.runtime;

/**
 * Single-method callback that receives a DateFormatSpec value.
 */
public interface ValueCallback2 {
  void onValue(DateFormatSpec value);
}
