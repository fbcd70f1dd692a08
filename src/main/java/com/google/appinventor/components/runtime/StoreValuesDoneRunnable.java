/*
 * Calls the procedure of a StoreValues request, reached through its callback, once the store has
 * finished.
 */
package com.google.appinventor.components.runtime;

class StoreValuesDoneRunnable implements Runnable {
  final StoreValuesCallback holder;

  StoreValuesDoneRunnable(StoreValuesCallback callback) {
    holder = callback;
  }

  @Override
  public void run() {
    // Calls the stored procedure with no arguments and ignores its result.
    holder.owner.procedure.call();
  }
}
