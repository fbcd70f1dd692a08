/*
 * Passes a value and code to the callback's response procedure, then records completion in
 * one-element arrays shared with the caller.
 */
package com.google.appinventor.components.runtime;

final class TimedCallTask implements Runnable {
  final Web.TimedCallback callback;
  final long value;
  final int code;
  final boolean[] done;
  final long[] finishedAt;

  TimedCallTask(Web.TimedCallback timedCallback, long value, int code, boolean[] done, long[] finishedAt) {
    this.callback = timedCallback;
    this.value = value;
    this.code = code;
    this.done = done;
    this.finishedAt = finishedAt;
  }

  @Override
  public void run() {
    // The finally block sets done and the finish time even if the call throws.
    try {
      this.callback.responseCallback.call(value, code);
    } finally {
      done[0] = true;
      finishedAt[0] = System.currentTimeMillis();
    }
  }
}
