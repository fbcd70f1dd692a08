/*
 * Reports a failed file deletion with the exception's message, through the task's callback if one
 * is set, otherwise through the client's AfterFileDelete event.
 */
package com.google.appinventor.components.runtime;

class FileDeleteErrorNotifier implements Runnable {
  final DeleteFileTask delegate;
  final Exception error;

  FileDeleteErrorNotifier(DeleteFileTask delegate, Exception error) {
    this.delegate = delegate;
    this.error = error;
  }

  @Override
  public void run() {
    if(delegate.callback == null) delegate.client.AfterFileDelete(false, error.getMessage());
    else delegate.callback.call(false, error.getMessage());
  }
}
