package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Runs an {@link FtpClient} request off the UI thread and posts its result or error to the UI thread.
 */
class FtpRequestRunnable implements Runnable {
  final FtpClient client;
  final String path;
  final YailProcedure callback;

  FtpRequestRunnable(FtpClient ftp, String path, YailProcedure procedure) {
    this.client = ftp;
    this.path = path;
    this.callback = procedure;
  }

  /**
   * The listing runs on the calling thread. Any Exception, including runtime ones, goes to
   * DirectoryListErrorRunnable, so each run posts either a result or an error to the UI thread.
   */
  public void run() {
    try {
      YailList result = this.client.listEntries(this.path, true);
      this.client.form.runOnUiThread(new FtpSuccessRunnable(this, result));
    } catch (Exception e) {
      this.client.form.runOnUiThread(new DirectoryListErrorRunnable(this, e));
    }
  }
}
