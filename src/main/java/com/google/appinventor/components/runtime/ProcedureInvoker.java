/*
 * Wraps a YailProcedure fixed at construction; the field is final, so it cannot be replaced later.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Holds a procedure that CallRunnable calls with its argument list.
 */
class ProcedureInvoker {
  final YailProcedure yailProcedure;

  ProcedureInvoker(YailProcedure yailProcedure) {
    this.yailProcedure = yailProcedure;
  }
}
