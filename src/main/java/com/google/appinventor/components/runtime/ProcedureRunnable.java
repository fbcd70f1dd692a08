/*
 * Calls a holder's procedure with no arguments when run. The procedure is read from the holder at
 * run time, not at construction.
 */
package com.google.appinventor.components.runtime;

class ProcedureRunnable implements Runnable {
    final ProcedureHolder holder;

    ProcedureRunnable(ProcedureHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.procedure.call();
    }
}
