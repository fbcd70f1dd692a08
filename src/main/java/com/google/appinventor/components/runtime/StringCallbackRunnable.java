package com.google.appinventor.components.runtime;

class StringCallbackRunnable implements Runnable {
    final WebViewerValueCallback2 holder;
    final String value;

    StringCallbackRunnable(WebViewerValueCallback2 holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        // Calls the procedure with the value captured when this runnable was built.
        holder.procedure.call(value);
    }
}
