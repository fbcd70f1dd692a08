/*
 * Carries a FileMd5Task and its result array into a Runnable that can be posted.
 */
package com.google.appinventor.components.runtime;

/**
 * Hands the computed MD5 to the task's callback on the UI thread.
 */
class Md5ResultRunnable implements Runnable {
  final FileMd5Task task;
  final Object[] result;

  Md5ResultRunnable(FileMd5Task task, Object[] result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public void run() {
    // Only result[0] is passed on; when the task has no callback, the result is dropped.
    if (task.callback != null) {
      task.callback.call(result[0]);
    }
  }
}
