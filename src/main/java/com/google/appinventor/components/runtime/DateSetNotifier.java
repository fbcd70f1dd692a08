/*
 * Runnable that fires the owning date picker's AfterDateSet event when it is run.
 */
package com.google.appinventor.components.runtime;

class DateSetNotifier implements Runnable {
  final DateSetHandler owner;

  DateSetNotifier(DateSetHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.datePicker.AfterDateSet();
  }
}
