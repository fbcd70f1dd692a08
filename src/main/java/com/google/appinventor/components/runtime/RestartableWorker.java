/*
 * Runs the given work on a background thread through AsynchUtil and then calls the callback, if
 * one is set, on that same thread; the condition is only held here for callers to test before
 * starting again.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsynchUtil;

/**
 * Background work that tells its callback when it has finished, so that it can be started again
 * while its condition holds.
 */
class RestartableWorker {
  interface Condition {
    boolean isMet();
  }

  final Runnable work;
  final Condition condition;
  WorkerCallback callback;

  RestartableWorker(Runnable work, Condition condition) {
    this.work = work;
    this.condition = condition;
  }

  void start() {
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        work.run();
        // callback is read after the work ends, so a callback set while the work is running is
        // still called.
        if (callback != null) {
          callback.onFinished();
        }
      }
    });
  }
}
