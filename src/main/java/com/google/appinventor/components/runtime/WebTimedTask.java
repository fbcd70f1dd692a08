/*
 * Runnable that reports the done and total values to a Web.TimedCallback's procedure, then records
 * completion in shared one-element arrays.
 */
package com.google.appinventor.components.runtime;

class WebTimedTask implements Runnable {
    final Web web;
    final Web.TimedCallback callback;
    final long done;
    final long total;
    final boolean[] doneFlags;
    final long[] finishTimes;

    WebTimedTask(Web web, Web.TimedCallback callback, long done, long total,
                 boolean[] doneFlags, long[] finishTimes) {
        this.web = web;
        this.callback = callback;
        this.done = done;
        this.total = total;
        this.doneFlags = doneFlags;
        this.finishTimes = finishTimes;
    }

    @Override
    public void run() {
        try {
            callback.callback.call(done, total);
        } finally {
            doneFlags[0] = true;
            finishTimes[0] = System.currentTimeMillis();
        }
    }
}
