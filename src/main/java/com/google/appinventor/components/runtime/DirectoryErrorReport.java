/*
 * Runnable that reports a failed directory creation with the exception's message, to the owner
 * task's callback when one is set, otherwise to the client's AfterDirectoryCreated event.
 */
package com.google.appinventor.components.runtime;

class DirectoryErrorReport implements Runnable {
    final CreateDirectoryTask owner;
    final Exception error;

    DirectoryErrorReport(CreateDirectoryTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.callback == null) {
            owner.client.AfterDirectoryCreated(false, error.getMessage());
        } else {
            owner.callback.call(false, error.getMessage());
        }
    }
}
