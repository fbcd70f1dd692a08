/*
 * Calls the web task's callback with two long arguments. In a finally block it records completion
 * and the finish time in one-element arrays shared with whoever built it.
 */
package com.google.appinventor.components.runtime;

class TimedCallRunnable implements Runnable
{
    final WebRequestTask task;
    final long firstArg;
    final long secondArg;
    final boolean[] done;
    final long[] finishedAt;
    
    TimedCallRunnable(final WebRequestTask task, final long firstArg, final long secondArg, final boolean[] done, final long[] finishedAt) {
        this.task = task;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.done = done;
        this.finishedAt = finishedAt;
    }
    
    @Override
    public void run() {
        try {
            this.task.callback.callback.call(this.firstArg, this.secondArg);
        }
        finally {
            // Both are set even when the call throws, so done always becomes true once run ends.
            this.done[0] = true;
            this.finishedAt[0] = System.currentTimeMillis();
        }
    }
}
