/*
 * Reports Build.VERSION.SDK_INT so callers can branch on the device's API level.
 */
package com.google.appinventor.components.runtime.util;

import android.os.Build;

/**
 * The Android API level the app runs on.
 */
public final class SdkLevel {
  private SdkLevel() {
  }

  public static int getLevel() {
    return Build.VERSION.SDK_INT;
  }
}
