package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Creates a remote directory path off the UI thread and reports whether its last level was made.
 */
class CreateDirectoryTask implements Runnable {
  final FtpClient file;
  final String path;
  final YailProcedure callback;

  CreateDirectoryTask(FtpClient file, String path, YailProcedure callback) {
    this.file = file;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void run() {
    FtpConnection connection = file.connect();
    if (connection == null) {
      return;
    }
    try {
      final boolean created = file.createDirectories(connection, path);
      file.form.runOnUiThread(() -> {
        if (callback == null) {
          file.AfterDirectoryCreated(created, path);
        } else {
          callback.call(created, path);
        }
      });
    } catch (Exception e) {
      file.form.runOnUiThread(new DirectoryErrorReport(this, e));
    } finally {
      file.disconnect(connection);
    }
  }
}
