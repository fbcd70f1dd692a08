package com.google.appinventor.components.runtime;

class ProcedureCallRunnable2 implements Runnable
{
    final WebViewerValueCallback holder;
    final String arg;
    
    ProcedureCallRunnable2(final WebViewerValueCallback holder, final String arg) {
        this.holder = holder;
        this.arg = arg;
    }
    
    @Override
    public void run() {
        // holder.callback is read when run, not when constructed.
        this.holder.callback.call(this.arg);
    }
}
