/*
 * Registration happens in the constructor, so a later callback built for the same worker replaces
 * the earlier one.
 */
package com.google.appinventor.components.runtime;

/**
 * Told when a RestartableWorker has finished its work; it registers itself with that worker.
 */
abstract class WorkerCallback {
  WorkerCallback(RestartableWorker worker) {
    worker.callback = this;
  }

  public abstract void onFinished();
}
