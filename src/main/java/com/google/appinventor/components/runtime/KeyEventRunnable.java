/*
 * Holds the values of one key event and replays it on the view that MockEvent names when the
 * runnable runs.
 */
package com.google.appinventor.components.runtime;

import android.view.KeyEvent;
import android.view.View;

/**
 * Delivers one simulated key press or release to the MockEvent target's view.
 */
class KeyEventRunnable implements Runnable {
  final MockEvent mockEvent;
  final long time;
  final int action;
  final int keyCode;

  KeyEventRunnable(MockEvent mockEvent, long time, int action, int keyCode) {
    this.mockEvent = mockEvent;
    this.time = time;
    this.action = action;
    this.keyCode = keyCode;
  }

  @Override
  public void run() {
    // The target is looked up at run time, not at construction; if MockEvent has no view by then,
    // the event is dropped.
    View view = mockEvent.targetView();
    if (view != null) {
      // Down time and event time are both time and the repeat count is 0, so every event reads as
      // a fresh press or release.
      view.dispatchKeyEvent(new KeyEvent(time, time, action, keyCode, 0));
    }
  }
}
