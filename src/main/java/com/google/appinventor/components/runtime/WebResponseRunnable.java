package com.google.appinventor.components.runtime;

final class WebResponseRunnable implements Runnable {
    final long elapsedTime;

    final int statusCode;
    final Web.TimedCallback webCallbackHolder;

    WebResponseRunnable(Web.TimedCallback timedCallback, long j, int i) {
        this.webCallbackHolder = timedCallback;
        this.elapsedTime = j;
        this.statusCode = i;
    }

    @Override
    public void run() {
        // Passes elapsed time and status code unchanged to the response callback.
        this.webCallbackHolder.responseCallback.call(this.elapsedTime, this.statusCode);
    }
}
