/*
 * Holds a procedure and its argument list, and calls the procedure with exactly those arguments
 * when run.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class CallRunnable implements Runnable {
    final ProcedureInvoker procedure;
    final YailList args;

    CallRunnable(ProcedureInvoker procedure, YailList args) {
        this.procedure = procedure;
        this.args = args;
    }

    @Override
    public void run() {
        procedure.yailProcedure.call(args);
    }
}
