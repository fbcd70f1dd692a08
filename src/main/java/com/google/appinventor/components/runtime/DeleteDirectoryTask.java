/*
 * On a worker thread, asks the client to delete the remote directory and reports the outcome on
 * the UI thread. The outcome goes to the procedure when one is given, else to
 * AfterDirectoryDelete; an exception goes to DirectoryDeleteErrorRunnable.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Deletes an empty remote directory off the UI thread and reports the outcome.
 */
class DeleteDirectoryTask implements Runnable {
  final FtpClient client;
  final String path;
  final YailProcedure callback;

  DeleteDirectoryTask(FtpClient client, String path, YailProcedure callback) {
    this.client = client;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      // No connection is opened or closed in this task.
      final boolean deleted = client.deleteRemoteDirectory(path);
      client.form.runOnUiThread(() -> {
        if (callback == null) {
          client.AfterDirectoryDelete(deleted, path);
        } else {
          callback.call(deleted, path);
        }
      });
    } catch (Exception e) {
      client.form.runOnUiThread(new DirectoryDeleteErrorRunnable(this, e));
    }
  }
}
