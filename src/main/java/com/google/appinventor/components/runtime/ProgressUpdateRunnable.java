/*
 * Updates a progress dialog with the downloaded size in kilobytes, reading both values from shared
 * one-element arrays when run.
 */
package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;

final class ProgressUpdateRunnable implements Runnable {
    final ProgressDialog[] dialogs;
    final int[] downloadedBytes;

    ProgressUpdateRunnable(ProgressDialog[] dialogs, int[] downloadedBytes) {
        this.dialogs = dialogs;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public void run() {
        // Integer division truncates, so 5000 bytes show as 4.
        this.dialogs[0].setProgress(this.downloadedBytes[0] / 1024);
    }
}
