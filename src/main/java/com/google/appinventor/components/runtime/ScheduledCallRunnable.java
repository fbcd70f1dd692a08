/*
 * Calls the procedure currently stored in a ScheduledCall; if task is null at that moment, run
 * throws NullPointerException.
 */
package com.google.appinventor.components.runtime;

class ScheduledCallRunnable implements Runnable {
    final ScheduledCall timer;

    ScheduledCallRunnable(ScheduledCall timer) {
        this.timer = timer;
    }

    /**
     * The task is read from the timer when this runs, not when it was built.
     */
    public void run() {
        this.timer.task.call();
    }
}
