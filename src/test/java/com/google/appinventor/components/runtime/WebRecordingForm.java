/*
 * Form for the web tests that records raised events and their arguments in two parallel lists,
 * except for names in unhandled, which return false and are not recorded. argsOf reads the first
 * recorded match, so tests clear both lists between reads. await pumps the main looper while
 * waiting for background work, recorder captures procedure calls, closedUrl gives a local URL
 * where nothing listens, and str prints argument arrays for assertions.
 */
package com.google.appinventor.components.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.appinventor.components.runtime.util.YailProcedure;
import gnu.mapping.Procedure;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** A screen for the web tests: records each event it is given, and handles all but those named. */
public class WebRecordingForm extends Form {
  final List<String> events = new ArrayList<>();
  final List<Object[]> args = new ArrayList<>();
  /**
   * Event names here are not recorded and report no handler, so components take their no-handler
   * path.
   */
  final Set<String> unhandled = new HashSet<>();

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] eventArgs) {
    if (unhandled.contains(eventName)) {
      return false;
    }
    // Both lists grow together, so an event's index in events is also the index of its arguments
    // in args.
    events.add(eventName);
    args.add(eventArgs);
    return true;
  }

  /** The arguments of the first recorded eventName, or null. */
  Object[] argsOf(String eventName) {
    int at = events.indexOf(eventName);
    return at < 0 ? null : args.get(at);
  }

  /** Runs the UI thread's tasks until the condition holds, for at most five seconds. */
  static void await(BooleanSupplier condition) throws InterruptedException {
    // Each round sleeps so background threads can progress and then runs 20 ms of main-looper
    // tasks; on timeout it returns quietly, leaving the caller's assertion to fail.
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  /** A procedure that records the arguments of each call. */
  static YailProcedure recorder(final List<Object[]> calls) {
    return new YailProcedure(new Procedure() {
      @Override
      public Object applyN(Object[] a) {
        calls.add(a);
        // The recorded procedure always returns null to its caller.
        return null;
      }
    });
  }

  /** A URL on this machine where nothing listens. */
  static String closedUrl() throws java.io.IOException {
    // The socket closes on return, so the chosen port is free and any request to the URL is
    // refused.
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      return "http://127.0.0.1:" + socket.getLocalPort() + "/none";
    }
  }

  static String str(Object[] a) {
    // A missing event prints as "null" instead of throwing, so assertions compare strings either
    // way.
    return a == null ? "null" : Arrays.toString(a);
  }
}
