/*
 * Reports a failed directory delete with the exception's message and false as the success flag.
 * The given callback gets the report when one was supplied; otherwise the client raises it as
 * AfterDirectoryDelete.
 */
package com.google.appinventor.components.runtime;

class DirectoryDeleteErrorRunnable implements Runnable
{
    final DeleteDirectoryTask task;
    final Exception error;
    
    DirectoryDeleteErrorRunnable(final DeleteDirectoryTask task, final Exception error) {
        this.task = task;
        this.error = error;
    }
    
    @Override
    public void run() {
        if (this.task.callback == null) {
            this.task.client.AfterDirectoryDelete(false, this.error.getMessage());
        }
        else {
            this.task.callback.call(false, this.error.getMessage());
        }
    }
}
