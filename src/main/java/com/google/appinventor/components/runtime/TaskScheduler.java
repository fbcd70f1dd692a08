/*
 * Holds a target, the Handler whose thread delivery runs on, and a payload.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;

/**
 * Delivers a payload to a target at a position, on its handler's thread.
 */
class TaskScheduler {
  interface Target {
    void deliver(int position, Object payload);
  }

  final Target target;
  final Handler handler;
  /**
   * The only field that is not final, so it can be set after construction.
   */
  Object payload;

  TaskScheduler(Target target, Handler handler) {
    this.target = target;
    this.handler = handler;
  }
}
