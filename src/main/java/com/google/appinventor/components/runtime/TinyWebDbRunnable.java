package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Carries a db, a procedure and a list for run. run is native, so its body lives outside Java.
 */
class TinyWebDbRunnable implements Runnable
{
    final TinyWebDB db;
    final YailProcedure procedure;
    final YailList list;
    
    TinyWebDbRunnable(final TinyWebDB db, final YailProcedure procedure, final YailList list) {
        this.db = db;
        this.procedure = procedure;
        this.list = list;
    }
    
    @Override
    public native void run();
    
}
