package com.google.appinventor.components.runtime;

/** Hands TinyWebDB.GetCount's number to its procedure. */
class GetCountResultRunnable implements Runnable {
  final GetCountCallback owner;
  final int count;

  GetCountResultRunnable(GetCountCallback owner, int count) {
    this.owner = owner;
    this.count = count;
  }

  @Override
  public void run() {
    owner.owner.procedure.call(count);
  }
}
