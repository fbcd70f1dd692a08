package com.google.appinventor.components.runtime;

class ProcedureCallRunnable2 implements Runnable
{
    final ProcedureHolder holder;
    final String arg;
    
    ProcedureCallRunnable2(final ProcedureHolder holder, final String arg) {
        this.holder = holder;
        this.arg = arg;
    }
    
    @Override
    public void run() {
        // holder.procedure is read when run, not when constructed.
        this.holder.procedure.call(this.arg);
    }
}
