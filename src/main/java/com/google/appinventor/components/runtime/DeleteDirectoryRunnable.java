/*
 * Carries a File component, a path and a procedure to a worker thread. There, run deletes the
 * directory and everything under it through File.deleteDirectory, which reports success or an
 * error on the UI thread.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class DeleteDirectoryRunnable implements Runnable {
    final File file;
    final String path;
    final YailProcedure onComplete;

    DeleteDirectoryRunnable(File file, String path, YailProcedure onComplete) {
        this.file = file;
        this.path = path;
        this.onComplete = onComplete;
    }

    public void run() {
        // Wraps one deleteDirectory call so it can run elsewhere. "DeleteDirectoryAsync" is the
        // operation name passed along with the flags.
        File.deleteDirectory(this.file, this.path, true, "DeleteDirectoryAsync", true, this.onComplete);
    }
}
