/*
 * Reports a missing remote directory as a failed download, with a message that ends in the path,
 * to the callback if one is set and otherwise to the client's AfterDownload.
 */
package com.google.appinventor.components.runtime;

class RemoteDirMissingRunnable implements Runnable {
  final DownloadTask owner;
  
  RemoteDirMissingRunnable(DownloadTask owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    if (this.owner.callback == null) {
      this.owner.client.AfterDownload(false, "远程目录不存在：" + this.owner.path);
      return;
    } 
    this.owner.callback.call(new Object[] { Boolean.valueOf(false), "远程目录不存在：" + this.owner.path });
  }
}
