/*
 * Receives a DateFormatSpec; DefaultDateStringParser stores it as its current spec.
 */
package com.google.appinventor.components.runtime;

/**
 * Single-method callback that receives a DateFormatSpec value.
 */
public interface DateFormatSpecCallback {
  void onValue(DateFormatSpec value);
}
