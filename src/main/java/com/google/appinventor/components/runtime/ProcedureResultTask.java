/*
 * run reads thread.callback when it executes, not at construction, and skips the call when no
 * callback is set. The result is passed on unchanged.
 */
package com.google.appinventor.components.runtime;

/**
 * Hands a background procedure's result to its callback, on the UI thread.
 */
class ProcedureResultTask implements Runnable {
  final BackgroundProcedureThread thread;
  final Object result;

  ProcedureResultTask(BackgroundProcedureThread thread, Object result) {
    this.thread = thread;
    this.result = result;
  }

  @Override
  public void run() {
    if (thread.callback != null) {
      thread.callback.call(result);
    }
  }
}
