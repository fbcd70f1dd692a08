/*
 * Runs a delete-finished notice: the user's procedure if one was given, otherwise the File
 * component's AfterDirectoryDeleted event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class AfterDirectoryDeletedRunnable implements Runnable {
    final File file;
    final String directory;
    final YailProcedure callback;

    AfterDirectoryDeletedRunnable(File file, YailProcedure callback, String directory) {
      this.file = file;
      this.callback = callback;
      this.directory = directory;
    }

    @Override
    public void run() {
      // A null callback means no procedure was supplied, so the event fires with the directory
      // path; otherwise the procedure is called with no arguments and the event is not raised.
      if (callback == null) {
        file.AfterDirectoryDeleted(directory);
      } else {
        callback.call();
      }
    }
  }
