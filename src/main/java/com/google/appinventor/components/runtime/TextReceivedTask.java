/*
 * Delivers one web response (status code, message and body text) from a WebRequestTask. It goes to
 * the request's own procedure when one is set, and otherwise to the web component's GotText event
 * with the request URL.
 */
package com.google.appinventor.components.runtime;

class TextReceivedTask implements Runnable {
    final WebRequestTask owner;
    final int code;
    final String message;
    final String data;

    TextReceivedTask(WebRequestTask owner, int code, String message, String data) {
        this.owner = owner;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public void run() {
        // A request with its own procedure gets the response only there, so GotText does not fire
        // for it.
        if (this.owner.callback.procedure != null) {
            this.owner.callback.procedure.call(this.code, this.message, this.data);
        } else {
            this.owner.web.GotText(this.owner.callback.url, this.code, this.message, this.data);
        }
    }
}
