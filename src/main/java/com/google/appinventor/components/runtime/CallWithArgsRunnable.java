package com.google.appinventor.components.runtime;

/**
 * Passes both long values, in order, to the callback's procedure when run.
 */
class CallWithArgsRunnable implements Runnable{
    final Web web;
    final Web.TimedCallback handler;
    final long arg1;
    final long arg2;

    CallWithArgsRunnable(Web web, Web.TimedCallback callback, long argument1, long argument2) {
        this.web = web;
        this.handler = callback;
        this.arg1 = argument1;
        this.arg2 = argument2;
    }

    @Override
    public void run() {
        handler.callback.call(arg1, arg2);
    }
}
