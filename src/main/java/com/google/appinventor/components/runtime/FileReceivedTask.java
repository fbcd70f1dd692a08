/*
 * Carries the index, name and path of one file received by a WebRequestTask, so they can be posted
 * as a Runnable. When run, it hands them either to the task's callback procedure or to the Web
 * component's GotFile event.
 */
package com.google.appinventor.components.runtime;

class FileReceivedTask implements Runnable {
    final String fileName;
    final String filePath;
    final int index;
    final WebRequestTask target;

    /**
     * The index and the strings are passed on as they are, with no checks.
     */
    FileReceivedTask(WebRequestTask webRequestTask, int index, String fileName, String filePath) {
        this.target = webRequestTask;
        this.index = index;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // When a file callback is set, it receives the file instead of the GotFile event. Only
        // GotFile also receives the request URL.
        if (this.target.callback.procedure != null) {
            this.target.callback.procedure.call(this.index, this.fileName, this.filePath);
        } else {
            this.target.web.GotFile(this.target.callback.url, this.index, this.fileName, this.filePath);
        }
    }
}
