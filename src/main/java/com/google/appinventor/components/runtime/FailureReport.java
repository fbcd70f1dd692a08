package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FailureReport implements Runnable {
    final FileListTask owner;
    final Exception error;

    FailureReport(FileListTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * With no callback, AfterFileList reports failure with an empty list; otherwise the callback
     * gets the error message.
     */
    @Override
    public void run() {
        if (owner.callback == null) {
            owner.file.AfterFileList(false, YailList.makeEmptyList());
        } else {
            owner.callback.call(false, error.getMessage());
        }
    }
}
