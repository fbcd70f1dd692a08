/*
 * Routes the result of an FtpRequestRunnable to the component's AfterDirectoryList event or, when
 * one was given, to the request's procedure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Delivers a directory listing on the UI thread; a null listing means the connection failed.
 */
class FtpSuccessRunnable implements Runnable {
  final FtpRequestRunnable owner;
  final YailList result;

  FtpSuccessRunnable(FtpRequestRunnable owner, YailList result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void run() {
    // On failure the event gets an empty list, while a procedure gets an empty string.
    if (owner.callback == null) {
      owner.client.AfterDirectoryList(result != null, result == null ? YailList.makeEmptyList() : result);
    } else {
      owner.callback.call(result != null, result == null ? "" : result);
    }
  }
}
