/*
 * Runs the worker held by the listener's component, looked up only when run is called.
 */
package com.google.appinventor.components.runtime;

class DelegatingRunnable implements Runnable {
  final TtsUtteranceListener listener;

  DelegatingRunnable(TtsUtteranceListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.component.worker.run();
  }
}
