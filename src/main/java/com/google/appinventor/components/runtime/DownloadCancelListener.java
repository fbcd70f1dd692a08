/*
 * Dialog button listener that sets the first element of the cancel flag array held by
 * DownloadProgressRunnable.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final DownloadProgressRunnable holder;

    DownloadCancelListener(DownloadProgressRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sets the flag whichever button was pressed. The array lets the holder see the change.
        this.holder.cancelFlag[0] = true;
    }
}
