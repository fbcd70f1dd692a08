/*
 * Shows a two-button dialog on the form when run, with the given title and message. It passes a
 * ConnectRunnable built from this task as one of the actions.
 */
package com.google.appinventor.components.runtime;

final class TwoButtonDialogTask implements Runnable {
    final Form form;
    final String title;
    final String message;
    /**
     * The URL stays on this task, which ConnectRunnable receives whole, so the URL remains
     * reachable through this field.
     */
    final String updateUrl;

    TwoButtonDialogTask(Form form, String title, String message, String updateUrl) {
        this.form = form;
        this.title = title;
        this.message = message;
        this.updateUrl = updateUrl;
    }

    @Override
    public void run() {
        // The button labels are fixed strings. updateUrl is not passed to the dialog.
        Notifier.twoButtonDialog(this.form, this.message, this.title,
                "知道了", "重试",
                false, null,
                new ConnectRunnable(this),null);
    }
}
