/*
 * Runnable that reports a Web error: it formats the message for the error code from the stored
 * arguments through ErrorMessages, then passes the function name, code and message to the
 * handler's error callback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class WebErrorReport implements Runnable {
    final Web web;
    final Web.TimedCallback handler;
    final String function;
    final int errorCode;
    final Object[] args;

    WebErrorReport(Web web, Web.TimedCallback handler, String function, int errorCode, Object[] args) {
        this.web = web;
        this.handler = handler;
        this.function = function;
        this.errorCode = errorCode;
        this.args = args;
    }

    @Override
    public void run() {
        handler.errorCallback.call(function, errorCode, ErrorMessages.formatMessage(errorCode, args));
    }
}
