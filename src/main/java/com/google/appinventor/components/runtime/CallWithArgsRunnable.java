/*
 * Reports transfer progress when run by calling the request's callback with the bytes done and the
 * total.
 */
package com.google.appinventor.components.runtime;

class CallWithArgsRunnable implements Runnable{
    final Web web;
    final Web.TimedCallback handler;
    /**
     * Both counts are fixed at construction, so a later run reports progress as it was when
     * posted.
     */
    final long done;
    final long total;

    CallWithArgsRunnable(Web web, Web.TimedCallback callback, long done, long total) {
        this.web = web;
        this.handler = callback;
        this.done = done;
        this.total = total;
    }

    @Override
    public void run() {
        handler.callback.call(done, total);
    }
}
