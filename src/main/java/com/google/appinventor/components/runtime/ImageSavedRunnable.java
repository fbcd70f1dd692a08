/*
 * Wraps a BitmapSaveRunnable as a Runnable of its own, so the save task's procedure can be called
 * wherever a Runnable is posted.
 */
package com.google.appinventor.components.runtime;

class ImageSavedRunnable implements Runnable {
  final BitmapSaveRunnable task;

  ImageSavedRunnable(BitmapSaveRunnable bitmapSaveRunnable) {
    this.task = bitmapSaveRunnable;
  }

  /**
   * Calls the save task's procedure with no arguments and discards its result.
   */
  public void run() {
    this.task.procedure.call();
  }
}
