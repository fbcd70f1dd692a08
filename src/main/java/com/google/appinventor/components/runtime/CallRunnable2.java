package com.google.appinventor.components.runtime;

class CallRunnable2 implements Runnable {
    final ScheduledCall timer;

    CallRunnable2(ScheduledCall timer) {
        this.timer = timer;
    }

    /**
     * The task is read from the timer when this runs, not when it was built.
     */
    public void run() {
        this.timer.task.call();
    }
}
