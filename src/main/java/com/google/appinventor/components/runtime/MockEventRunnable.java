package com.google.appinventor.components.runtime;

/**
 * Carries one event's type, time, deltas and value to a native run().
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

  public native void run();
}
