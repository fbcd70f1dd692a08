/*
 * Passes one stored string to the procedure held by a WebViewerX5ValueCallback. The call happens
 * only when this runnable runs, not when it is built.
 */
package com.google.appinventor.components.runtime;

class StringCallbackRunnable implements Runnable {
    final WebViewerX5ValueCallback holder;
    final String value;

    StringCallbackRunnable(WebViewerX5ValueCallback holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        holder.procedure.call(value);
    }
}
