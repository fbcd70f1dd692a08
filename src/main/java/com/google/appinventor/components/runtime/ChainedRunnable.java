/*
 * Runs the first task right away on the calling thread. If a second task was given, it then posts
 * a ChainedSecondRunnable built from this object to the handler, so that step runs later on the
 * handler's thread.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;

public final class ChainedRunnable implements Runnable {
    final Runnable first;
    final Runnable second;
    final Handler handler;

    public ChainedRunnable(Runnable first, Runnable second, Handler handler) {
        this.first = first;
        this.second = second;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.first.run();
        if (this.second != null) {
            this.handler.post(new ChainedSecondRunnable(this));
        }
    }
}
