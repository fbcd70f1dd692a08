/*
 * Runnable that reports a failure. With a procedure set, it passes false and the exception
 * message. Otherwise it raises the client's AfterFileList with false and an empty list, so that
 * path drops the message.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FailureReport implements Runnable {
    final FtpListRunnable owner;
    final Exception error;

    FailureReport(FtpListRunnable owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.procedure == null) {
            owner.client.AfterFileList(false, YailList.makeEmptyList());
        } else {
            owner.procedure.call(false, error.getMessage());
        }
    }
}
