/*
 * Reports a successful upload with its file name, through the transfer's callback if one is set,
 * otherwise through the client's AfterUpload event.
 */
package com.google.appinventor.components.runtime;

class UploadCompleteNotifier implements Runnable {
  final FtpTransferRunnable owner;

  UploadCompleteNotifier(FtpTransferRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.callback == null) owner.client.AfterUpload(true, owner.fileName);
    else owner.callback.call(true, owner.fileName);
  }
}
