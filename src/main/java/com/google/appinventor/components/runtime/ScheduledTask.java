/*
 * Base class for TaskScheduler work: run only forwards to execute, and subclasses reach their
 * scheduler through parent.
 */
package com.google.appinventor.components.runtime;

/**
 * A unit of work of a TaskScheduler, run through its handler.
 */
abstract class ScheduledTask implements Runnable {
  protected final TaskScheduler parent;

  ScheduledTask(TaskScheduler parent) {
    this.parent = parent;
  }

  public abstract void execute();

  @Override
  public void run() {
    execute();
  }
}
