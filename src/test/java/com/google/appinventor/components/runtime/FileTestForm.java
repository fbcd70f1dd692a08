/*
 * Gives the File, Notifier and picker tests a screen plus helpers. dispatchEvent logs each event
 * into events as the event name, a colon and the comma-joined arguments, and reports it handled.
 * await pumps the Robolectric main looper while background work finishes, and awaitEvent polls
 * events through it. Recorder keeps the arguments of each procedure call.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.util.YailProcedure;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A screen for the tests of Notifier, File and the pickers: it records every event raised
 * ("Event:arg,arg") and handles it, except ErrorOccurred while errorsUnhandled is set.
 */
public class FileTestForm extends Form {
  /**
   * Filled by dispatchEvent. For example, ErrorOccurred raised with (x, 101) is stored as
   * "ErrorOccurred:x,101", and a null argument prints as "null".
   */
  final List<String> events = new ArrayList<String>();
  boolean errorsUnhandled;

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args) {
    StringBuilder sb = new StringBuilder(eventName).append(':');
    for (int i = 0; i < args.length; i++) {
      sb.append(i > 0 ? "," : "").append(args[i]);
    }
    events.add(sb.toString());
    // Returning false reports the event as unhandled. That happens only for ErrorOccurred, and
    // only while errorsUnhandled is true.
    return !(errorsUnhandled && eventName.equals("ErrorOccurred"));
  }

  /** Runs the UI thread (bounded) until the condition holds, for work done off it. */
  static void await(BooleanSupplier condition) {
    // Runs at most 300 rounds of 10 ms looper time plus a 5 ms real sleep. The real sleep gives
    // worker threads time to post their results before the next idle.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Checks once more after the loop, so a timeout fails the test instead of returning quietly.
    assertTrue("condition not reached", condition.getAsBoolean());
  }

  void awaitEvent(final String event) {
    await(() -> events.contains(event));
  }

  /** A procedure that records the arguments of each call. */
  static class Recorder extends YailProcedure {
    final List<List<Object>> calls = new ArrayList<List<Object>>();

    Recorder() {
      super(null);
    }

    @Override
    public Object call(Object... args) {
      // Locked because call may run on a worker thread while the test thread reads calls.
      synchronized (calls) {
        calls.add(Arrays.asList(args));
      }
      return null;
    }
  }
}
