/*
 * Converts a fling into position, speed and heading values and passes them to the
 * MultiGestureDetector's Flung method.
 */
package com.google.appinventor.components.runtime;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MultiGestureDetector detector;

    FlingGestureListener(MultiGestureDetector detector) {
      this.detector = detector;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
      // The pointer is taken from the first (down) event of the fling.
      int pointerIndex = event1.getActionIndex();
      int pointerId = event1.getPointerId(pointerIndex);

      // ignore pointers beyond the tracked range
      if (pointerId >= 8) {
        return true;
      }

      // Positions are divided by device density and clamped at 0.
      float x = Math.max(0, event2.getX() / detector.form.deviceDensity());
      float y = Math.max(0, event2.getY() / detector.form.deviceDensity());
      // The gesture library reports velocity in pixels per second, so dividing by 1000 gives
      // pixels per millisecond; density is not applied here.
      float xv = velocityX / 1000;
      float yv = velocityY / 1000;
      float speed = (float) Math.sqrt(xv * xv + yv * yv);
      // Screen y grows downward, so the angle is negated. Example: velocityX 3000, velocityY -4000
      // gives xv 3, yv -4, speed 5 and heading about 53.13 degrees.
      float heading = (float) -Math.toDegrees(Math.atan2(yv, xv));

      detector.Flung(pointerId, speed, heading, xv, yv, x, y);

      return true;
    }
  }
