/*
 * Dismisses the progress dialog held in the first slot of a shared one-element array.
 */
package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;

final class DismissDialogRunnable implements Runnable {
    final ProgressDialog[] dialogs;

    DismissDialogRunnable(ProgressDialog[] dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void run() {
        ProgressDialog dialog = dialogs[0];
        // The slot may still be empty when this runs, and then nothing happens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
