package com.google.appinventor.components.runtime;

class ProcedureCallRunnable3 implements Runnable {
  final BitmapSaveRunnable task;

  ProcedureCallRunnable3(BitmapSaveRunnable bitmapSaveRunnable) {
    this.task = bitmapSaveRunnable;
  }

  /**
   * Calls the save task's procedure with no arguments and discards its result.
   */
  public void run() {
    this.task.procedure.call();
  }
}
