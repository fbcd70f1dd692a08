package com.google.appinventor.components.runtime;

class RemoteDirMissingTask implements Runnable {
    final FtpTransferRunnable owner;

    RemoteDirMissingTask(FtpTransferRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.onSuccess == null) {
            owner.client.AfterUpload(false, "远程目录不存在：" + owner.path);
        } else {
            owner.onSuccess.call(false, "远程目录不存在：" + owner.path);
        }
    }
}
