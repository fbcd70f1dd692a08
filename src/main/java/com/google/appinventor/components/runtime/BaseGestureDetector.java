/*
 * Tracks two-finger geometry for gesture subclasses. updateState records the event and then
 * computes the vector from pointer 0 to pointer 1 in the previous and current events, plus the
 * current midpoint. Values stay as they were for an event with fewer than two pointers. isSloppy
 * moves pointer positions into screen coordinates and compares them with the system edge slop.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The two-finger part of a gesture detector: the vector from the first pointer to the second now
 * and at the previous event, the point midway between them (x in spanLength, y in focusValue), and
 * whether a start lies too close to the screen edge to be trusted.
 */
public abstract class BaseGestureDetector extends MotionGestureHandler {
  protected float currDiffX;
  protected float currDiffY;
  protected float prevDiffX;
  protected float prevDiffY;
  protected float spanLength;
  protected float focusValue;
  private final float edgeSlop;

  public BaseGestureDetector(Context context) {
    super(context);
    edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
  }

  protected void updateState(MotionEvent current) {
    recordEvent(current);
    MotionEvent previous = previousEvent;
    if (previous.getPointerCount() > 1) {
      prevDiffX = previous.getX(1) - previous.getX(0);
      prevDiffY = previous.getY(1) - previous.getY(0);
    }
    if (current.getPointerCount() > 1) {
      currDiffX = current.getX(1) - current.getX(0);
      currDiffY = current.getY(1) - current.getY(0);
      // Midpoint example: pointers at x 100 and 300 give spanLength 200.
      spanLength = (current.getX(0) + current.getX(1)) / 2;
      focusValue = (current.getY(0) + current.getY(1)) / 2;
    }
  }

  // True with fewer than two pointers or with one of the first two within the screen's edge slop.
  protected boolean isSloppy(MotionEvent event) {
    if (event.getPointerCount() < 2) {
      return true;
    }
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // The raw position minus the local position gives the view's offset on screen, which is added
    // to each pointer's local position.
    float offsetX = event.getRawX() - event.getX();
    float offsetY = event.getRawY() - event.getY();
    for (int i = 0; i < 2; i++) {
      float x = event.getX(i) + offsetX;
      float y = event.getY(i) + offsetY;
      if (x < edgeSlop || y < edgeSlop || x > metrics.widthPixels - edgeSlop
          || y > metrics.heightPixels - edgeSlop) {
        return true;
      }
    }
    return false;
  }
}
