package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Deletes an empty remote directory off the UI thread and reports the outcome.
 */
class DeleteDirectoryTask implements Runnable {
  final FtpClient file;
  final String path;
  final YailProcedure callback;

  DeleteDirectoryTask(FtpClient file, String path, YailProcedure callback) {
    this.file = file;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      final boolean deleted = file.deleteRemoteDirectory(path);
      file.form.runOnUiThread(() -> {
        if (callback == null) {
          file.AfterDirectoryDelete(deleted, path);
        } else {
          callback.call(deleted, path);
        }
      });
    } catch (Exception e) {
      file.form.runOnUiThread(new DirectoryDeleteErrorRunnable(this, e));
    }
  }
}
