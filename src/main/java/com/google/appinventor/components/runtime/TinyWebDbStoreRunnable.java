package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Holds the database, callback, token, value and flag that the native run method works with.
 */
class TinyWebDbStoreRunnable implements Runnable {
    final TinyWebDB db;
    final YailProcedure callback;
    final String token;
    final Object value;
    final boolean flag;

    TinyWebDbStoreRunnable(TinyWebDB db, YailProcedure callback, String token, Object value, boolean flag) {
        this.db = db;
        this.callback = callback;
        this.token = token;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public native void run();
}
