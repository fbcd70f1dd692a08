/*
 * Runs the delegate held by an AsyncOwner, reading the delegate field only when run is called.
 */
package com.google.appinventor.components.runtime;

class DeferredInvokeRunnable implements Runnable {
  final AsyncOwner owner;

  DeferredInvokeRunnable(AsyncOwner owner) {
    this.owner = owner;
  }

  public void run() {
    this.owner.delegate.invoke();
  }
}
