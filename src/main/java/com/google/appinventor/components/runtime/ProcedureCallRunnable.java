/*
 * Runnable that passes the data bytes to the procedure as a list, then wakes one thread waiting on
 * the lock array.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

class ProcedureCallRunnable implements Runnable {
    final File file;
    final YailProcedure procedure;
    final byte[] data;
    final byte[] lock;

    ProcedureCallRunnable(File file, YailProcedure procedure, byte[] data, byte[] lock) {
        this.file = file;
        this.procedure = procedure;
        this.data = data;
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            procedure.call(YailList.makeList(data));
        } finally {
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}
