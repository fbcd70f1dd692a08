/*
 * Builds one single-pointer MotionEvent from the given action and position and dispatches it to
 * the target view.
 */
package com.google.appinventor.components.runtime;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Delivers one simulated touch to the target's view: pointerId is 1-based, x and y are in dp.
 */
class TouchEventRunnable implements Runnable {
  final int action;
  final float x;
  final int pointerId;
  final float y;
  final MockEvent mockEvent;
  final long time;

  TouchEventRunnable(MockEvent mockEvent, int pointerId, long time, int action, float x, float y) {
    this.mockEvent = mockEvent;
    this.pointerId = pointerId;
    this.time = time;
    this.action = action;
    this.x = x;
    this.y = y;
  }

  public void run() {
    View view = mockEvent.targetView();
    // With no target view, no event is built.
    if (view == null) {
      return;
    }
    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
    // Converts to the 0-based pointer id that MotionEvent uses: 2 becomes 1, and 0 or less becomes
    // 0.
    properties.id = Math.max(0, pointerId - 1);
    properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    float density = mockEvent.form.deviceDensity();
    // dp to pixels: x = 100 at density 2.0 gives 200 px.
    coords.x = x * density;
    coords.y = y * density;
    coords.pressure = 1;
    coords.size = 1;
    // Down time and event time are both the given time. The event has one pointer, no meta or
    // button state, a precision of 1, device 0 and the touchscreen source.
    MotionEvent event = MotionEvent.obtain(time, time, action, 1,
        new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
        0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    view.dispatchTouchEvent(event);
    // The event goes back to MotionEvent's pool and must not be used after this.
    event.recycle();
  }
}
