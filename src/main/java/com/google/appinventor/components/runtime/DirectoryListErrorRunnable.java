/*
 * Reports a failed directory listing: to the request's callback with the exception message when a
 * callback is set, otherwise to the client's AfterDirectoryList event with false and an empty
 * list.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class DirectoryListErrorRunnable implements Runnable {
    final FtpRequestRunnable request;

    final Exception error;

    DirectoryListErrorRunnable(FtpRequestRunnable request, Exception exc) {
        this.request = request;
        this.error = exc;
    }

    public void run() {
        if (this.request.callback == null) {
            this.request.client.AfterDirectoryList(false, YailList.makeEmptyList());
        } else {
            this.request.callback.call(false, this.error.getMessage());
        }
    }
}
