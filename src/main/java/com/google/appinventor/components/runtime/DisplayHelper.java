/*
 * Fills the given Point with the display's real size, including system decoration areas.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Point;
import android.view.Display;

public class DisplayHelper {
  public static void getRealSize(Display display, Point point) {
    display.getRealSize(point);
  }
}
