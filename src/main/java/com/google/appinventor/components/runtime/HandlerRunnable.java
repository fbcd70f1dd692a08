/*
 * Bundles an int array, a Handler and a Runnable for a run method that is implemented natively
 * rather than in Java.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;

final class HandlerRunnable implements Runnable {

  final int[] values;

  final Handler handler;

  final Runnable task;

  HandlerRunnable(int[] values, Handler handler, Runnable task) {
    this.values = values;
    this.handler = handler;
    this.task = task;
  }

  @Override
  public native void run();
}
