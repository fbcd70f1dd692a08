/*
 * Deletes one path through an FtpClient and posts either the boolean result or the thrown
 * exception to the form's UI thread, carrying the callback with it.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class DeleteFileTask implements Runnable {
    final YailProcedure callback;
    final String path;
    final FtpClient client;

    DeleteFileTask(FtpClient client, String path, YailProcedure callback) {
      this.client = client;
      this.path = path;
      this.callback = callback;
    }

    @Override
    public void run() {
      try {
        // A false result is not an error here; it goes to the result notifier like true.
        boolean deleted = client.deleteFile(path);
        client.form.runOnUiThread(new FileDeleteResultNotifier(this, deleted));
      } catch (Exception e) {
        // Any exception, not only I/O ones, is caught and handed to the error notifier.
        client.form.runOnUiThread(new FileDeleteErrorNotifier(this, e));
      }
    }
  }
