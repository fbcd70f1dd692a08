/*
 * Defers showing a message through the notifier: the text is captured now, and displayMessage is
 * called when the task runs.
 */
package com.google.appinventor.components.runtime;

class NotifierMessageTask implements Runnable {
    final Notifier notifier;
    final String message;

    NotifierMessageTask(Notifier notifier, String message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void run() {
        notifier.displayMessage(message);
    }
}
