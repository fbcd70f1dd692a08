/*
 * Sends one progress report to the transfer's progress procedure: file name, bytes so far, and
 * total size from sizes[0].
 */
package com.google.appinventor.components.runtime;

class ProgressReportRunnable implements Runnable {
  final ThrottledProgressListener listener;
  final long position;

  ProgressReportRunnable(ThrottledProgressListener listener, long position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void run() {
    try {
      listener.owner.progress.call(listener.owner.fileName, position, listener.sizes[0]);
    } finally {
      listener.ready = true;
      listener.lastReportTime = System.currentTimeMillis();
    }
  }
}
