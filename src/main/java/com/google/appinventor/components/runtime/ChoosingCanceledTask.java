/*
 * Wraps the notifier's ChoosingCanceled event in a Runnable so it can be queued and fired later.
 */
package com.google.appinventor.components.runtime;

class ChoosingCanceledTask implements Runnable {
    final Notifier notifier;

    ChoosingCanceledTask(Notifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        notifier.ChoosingCanceled();
    }
}
