/*
 * Reports a failed FTP upload with the exception's message and a success value of false. It goes
 * to the transfer's callback procedure when one was supplied, otherwise to the client's
 * AfterUpload event.
 */
package com.google.appinventor.components.runtime;

class UploadFailureRunnable implements Runnable {
    final FtpTransferRunnable uploadHolder;
    final Exception exception;

    UploadFailureRunnable(FtpTransferRunnable runnable, Exception exception) {
        uploadHolder = runnable;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (uploadHolder.callback == null) {
            uploadHolder.client.AfterUpload(false, this.exception.getMessage());
        } else {
            uploadHolder.callback.call(false, this.exception.getMessage());
        }
    }
}
