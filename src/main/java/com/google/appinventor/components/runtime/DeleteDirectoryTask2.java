package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class DeleteDirectoryTask2 implements Runnable {
    final File directory;
    final String path;
    final YailProcedure onComplete;

    DeleteDirectoryTask2(File directory, String path, YailProcedure onComplete) {
        this.directory = directory;
        this.path = path;
        this.onComplete = onComplete;
    }

    public void run() {
        // Wraps one deleteDirectory call so it can run elsewhere. "DeleteDirectoryAsync" is the
        // operation name passed along with the flags.
        File.deleteDirectory(this.directory, this.path, true, "DeleteDirectoryAsync", true, this.onComplete);
    }
}
