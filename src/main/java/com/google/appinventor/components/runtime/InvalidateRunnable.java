/*
 * Redraws the owning task's form view by invalidating it, and does nothing when that view is null.
 */
package com.google.appinventor.components.runtime;

class InvalidateRunnable implements Runnable {
  final OrientationCheckTask owner;
  
  InvalidateRunnable(OrientationCheckTask task) {
    this.owner = task;
  }
  
  @Override
  public void run() {
    if (this.owner.form.view != null)
      this.owner.form.view.invalidate(); 
  }
}
