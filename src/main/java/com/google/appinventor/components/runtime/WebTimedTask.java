package com.google.appinventor.components.runtime;

class WebTimedTask implements Runnable {
    final Web web;
    final Web.TimedCallback requestTask;
    final long startTime;
    final long duration;
    final boolean[] doneFlags;
    final long[] finishTimes;

    WebTimedTask(Web web, Web.TimedCallback requestTask, long startTime, long duration,
                 boolean[] doneFlags, long[] finishTimes) {
        this.web = web;
        this.requestTask = requestTask;
        this.startTime = startTime;
        this.duration = duration;
        this.doneFlags = doneFlags;
        this.finishTimes = finishTimes;
    }

    @Override
    public void run() {
        try {
            requestTask.callback.call(startTime, duration);
        } finally {
            doneFlags[0] = true;
            finishTimes[0] = System.currentTimeMillis();
        }
    }
}
