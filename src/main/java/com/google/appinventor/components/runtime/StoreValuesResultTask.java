package com.google.appinventor.components.runtime;

/** Tells TinyWebDB.StoreValues's procedure that the values are stored. */
class StoreValuesResultTask implements Runnable {
  final StoreValuesCallback owner;

  StoreValuesResultTask(StoreValuesCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.procedure.call();
  }
}
