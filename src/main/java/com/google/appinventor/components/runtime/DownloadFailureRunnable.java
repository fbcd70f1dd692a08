package com.google.appinventor.components.runtime;

class DownloadFailureRunnable implements Runnable {
    final Exception e;
    final DownloadTask holder;

    DownloadFailureRunnable(DownloadTask holder, Exception e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void run() {
        // When a callback is set, it replaces the client's AfterDownload event. Both receive
        // false and the exception message, which may be null.
        if (this.holder.callback == null) {
            this.holder.client.AfterDownload(false, this.e.getMessage());
        } else {
            this.holder.callback.call(false, this.e.getMessage());
        }
    }
}
