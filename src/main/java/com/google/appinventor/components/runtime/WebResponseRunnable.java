/*
 * Passes the stored elapsed time and HTTP status code to the response callback of a
 * Web.TimedCallback when run.
 */
package com.google.appinventor.components.runtime;

final class WebResponseRunnable implements Runnable {
    final long elapsedTime;

    final int statusCode;
    final Web.TimedCallback webCallbackHolder;

    WebResponseRunnable(Web.TimedCallback timedCallback, long elapsedTime, int statusCode) {
        this.webCallbackHolder = timedCallback;
        this.elapsedTime = elapsedTime;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        this.webCallbackHolder.responseCallback.call(this.elapsedTime, this.statusCode);
    }
}
