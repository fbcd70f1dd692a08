/*
 * Runnable that calls the stored procedure with no arguments each time it runs.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class ProcedureCall implements Runnable {
    final Notifier notifier;
    final YailProcedure procedure;

    ProcedureCall(Notifier notifier, YailProcedure procedure) {
        this.notifier = notifier;
        this.procedure = procedure;
    }

    @Override
    public void run() {
        procedure.call();
    }
}
