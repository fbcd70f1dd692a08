/*
 * Reports a Web request timeout. It fires a TimedOut event with the request URL or, when nothing
 * handles that, the component's error event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class TimedOutRunnable implements Runnable {
    final Web web;
    final Web.TimedCallback request;
    final String functionName;
    final int errorNumber;
    final Object[] messageArgs;

    TimedOutRunnable(Web web, Web.TimedCallback request, String functionName, int errorNumber, Object[] messageArgs) {
        this.web = web;
        this.request = request;
        this.functionName = functionName;
        this.errorNumber = errorNumber;
        this.messageArgs = messageArgs;
    }

    @Override
    public void run() {
        // Fall back to the generic error event when no TimedOut handler exists
        if (!EventDispatcher.dispatchEvent(web, "TimedOut", request.url)) {
            // The message is built by formatting errorNumber with messageArgs, and functionName
            // names the failing call in the error event.
            web.form.dispatchOnErrorEvent(web, functionName, errorNumber, ErrorMessages.formatMessage(errorNumber, messageArgs));
        }
    }
}
