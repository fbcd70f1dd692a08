/*
 * Wraps a Notifier and a chosen string so that running this Runnable calls AfterChoosing with that
 * choice.
 */
package com.google.appinventor.components.runtime;

class AfterChoosingRunnable implements Runnable {
  final Notifier notifier;
  final String choice;

  AfterChoosingRunnable(Notifier notifier, String choice) {
    this.notifier = notifier;
    this.choice = choice;
  }

  public void run() {
    this.notifier.AfterChoosing(this.choice);
  }
}
