/*
 * Runnable that calls the wrapped YAIL procedure with no arguments, so the procedure can be posted
 * or scheduled.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

public final class ProcedureRunner implements Runnable {
  final YailProcedure procedure;

  public ProcedureRunner(YailProcedure procedure) {
    this.procedure = procedure;
  }

  @Override
  public void run() {
    procedure.call();
  }
}
