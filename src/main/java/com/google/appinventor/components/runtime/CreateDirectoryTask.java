/*
 * Runs on a worker thread: it connects, creates every level of path through the client, and
 * reports the result on the UI thread. The result goes to the given procedure or, without one, to
 * AfterDirectoryCreated. Errors go to DirectoryErrorReport, and once a connection is made it is
 * always closed.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Creates a remote directory path off the UI thread and reports whether its last level was made.
 */
class CreateDirectoryTask implements Runnable {
  final FtpClient client;
  final String path;
  final YailProcedure callback;

  CreateDirectoryTask(FtpClient client, String path, YailProcedure callback) {
    this.client = client;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void run() {
    FtpConnection connection = client.connect();
    // Without a connection the task ends, and no report is made from here.
    if (connection == null) {
      return;
    }
    try {
      final boolean created = client.createDirectories(connection, path);
      client.form.runOnUiThread(() -> {
        if (callback == null) {
          client.AfterDirectoryCreated(created, path);
        } else {
          callback.call(created, path);
        }
      });
    } catch (Exception e) {
      client.form.runOnUiThread(new DirectoryErrorReport(this, e));
    } finally {
      client.disconnect(connection);
    }
  }
}
