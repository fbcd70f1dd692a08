/*
 * Delivers a WebViewer script's string result to the callback procedure of the given
 * WebViewerValueCallback when this Runnable runs.
 */
package com.google.appinventor.components.runtime;

class ScriptResultRunnable implements Runnable
{
    final WebViewerValueCallback holder;
    final String arg;
    
    ScriptResultRunnable(final WebViewerValueCallback holder, final String arg) {
        this.holder = holder;
        this.arg = arg;
    }
    
    @Override
    public void run() {
        // holder.callback is read when run, not when constructed.
        this.holder.callback.call(this.arg);
    }
}
