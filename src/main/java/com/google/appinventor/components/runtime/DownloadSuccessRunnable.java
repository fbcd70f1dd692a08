package com.google.appinventor.components.runtime;

import java.util.List;

class DownloadSuccessRunnable implements Runnable {
    final DownloadTask task;
    final List entries;

    DownloadSuccessRunnable(DownloadTask task, List entries) {
        this.task = task;
        this.entries = entries;
    }

    @Override
    public void run() {
        // When a callback is set, it receives the listing instead of the client's AfterDownload
        // event, never both.
        if (this.task.callback == null) {
            this.task.client.AfterDownload(true, this.entries);
        } else {
            this.task.callback.call(true, this.entries);
        }
    }
}
