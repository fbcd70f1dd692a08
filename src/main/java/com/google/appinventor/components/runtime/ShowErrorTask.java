package com.google.appinventor.components.runtime;

class ShowErrorTask implements Runnable {
  final CrashReporter handler;
  final Throwable error;

  ShowErrorTask(CrashReporter handler, Throwable error) {
    this.handler = handler;
    this.error = error;
  }
  @Override
  public void run() {
    // Close any open popups before reporting the error
    Form.closePopups();
    // Popups are closed before the error is reported.
    CrashReporter.reportError(error);
  }
}
