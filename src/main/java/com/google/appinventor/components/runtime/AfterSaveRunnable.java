/*
 * Finishes a file write by calling the task's callback when set, or else raising AfterFileSaved on
 * its owner with the saved path.
 */
package com.google.appinventor.components.runtime;

/**
 * 文件存储回调
 *
 */
class AfterSaveRunnable implements Runnable {
    final FileWriteTask owner;

    AfterSaveRunnable(FileWriteTask owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.callback == null) {
            this.owner.owner.AfterFileSaved(this.owner.path);
        } else {
            this.owner.callback.call();
        }

    }
}
