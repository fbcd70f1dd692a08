package com.google.appinventor.components.runtime;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Delivers one simulated touch to the target's view. The fields keep their given names: eventType
 * holds the 1-based pointer id, dx the MotionEvent action, dy and value the x and y in dp.
 */
class MockEventRunnable implements Runnable {
  final int dx;
  final float dy;
  final int eventType;
  final float value;
  final MockEvent mockEvent;
  final long time;

  MockEventRunnable(MockEvent mockEvent, int eventType, long time, int dx, float dy, float value) {
    this.mockEvent = mockEvent;
    this.eventType = eventType;
    this.time = time;
    this.dx = dx;
    this.dy = dy;
    this.value = value;
  }

  public void run() {
    View view = mockEvent.targetView();
    if (view == null) {
      return;
    }
    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
    properties.id = Math.max(0, eventType - 1);
    properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    float density = mockEvent.form.deviceDensity();
    coords.x = dy * density;
    coords.y = value * density;
    coords.pressure = 1;
    coords.size = 1;
    MotionEvent event = MotionEvent.obtain(time, time, dx, 1,
        new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
        0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }
}
