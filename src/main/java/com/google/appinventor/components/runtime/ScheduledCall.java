/*
 * Holds a YailProcedure in a mutable field, so assigning task before the scheduled
 * ScheduledCallRunnable runs changes which procedure is called.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * A procedure called later by ScheduledCallRunnable; the task may be replaced before it runs.
 */
class ScheduledCall {
  YailProcedure task;

  ScheduledCall(YailProcedure task) {
    this.task = task;
  }
}
