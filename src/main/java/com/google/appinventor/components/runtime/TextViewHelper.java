package com.google.appinventor.components.runtime;

import android.os.Build;
import android.widget.TextView;

/**
 * This class is a place to hold backwards-compatible TextView APIs that are
 * missing from earlier Android SDK levels.
 *
 */
public final class TextViewHelper {
  public static void setAllCaps(final TextView textView, final boolean allCaps) {
    // setAllCaps exists from API level 14; on older devices this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      textView.setAllCaps(allCaps);
    }
  }
}
