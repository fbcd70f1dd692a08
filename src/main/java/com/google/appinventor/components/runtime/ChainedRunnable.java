package com.google.appinventor.components.runtime;

import android.os.Handler;

public final class ChainedRunnable implements Runnable {
    final Runnable first;
    final Runnable second;
    final Handler handler;

    public ChainedRunnable(Runnable runnable, Runnable runnable2, Handler handler) {
        this.first = runnable;
        this.second = runnable2;
        this.handler = handler;
    }

    @Override
    public void run() {
        // second is posted only after first returns. If first throws, second never runs; a null
        // second posts nothing.
        this.first.run();
        if (this.second != null) {
            this.handler.post(new ChainedSecondRunnable(this));
        }
    }
}
