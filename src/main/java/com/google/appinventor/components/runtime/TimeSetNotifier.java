/*
 * Runnable that fires AfterTimeSet on the owning listener's time picker when run.
 */
package com.google.appinventor.components.runtime;

class TimeSetNotifier implements Runnable {
  final TimeSetListener owner;

  TimeSetNotifier(TimeSetListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.picker.AfterTimeSet();
  }
}
