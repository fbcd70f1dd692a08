/*
 * Reports an upload failure because the remote directory is missing, naming the path. The report
 * goes to the transfer's callback when it has one, and otherwise to the client's AfterUpload
 * event.
 */
package com.google.appinventor.components.runtime;

class RemoteDirMissingTask implements Runnable {
    final FtpTransferRunnable owner;

    RemoteDirMissingTask(FtpTransferRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback == null) {
            owner.client.AfterUpload(false, "远程目录不存在：" + owner.path);
        } else {
            owner.callback.call(false, "远程目录不存在：" + owner.path);
        }
    }
}
