package com.google.appinventor.components.runtime;

class ProcedureRunner2 implements Runnable {
  final StoreValuesCallback holder;

  ProcedureRunner2(StoreValuesCallback c) {
    holder = c;
  }

  @Override
  public void run() {
    // Calls the stored procedure with no arguments and ignores its result.
    holder.owner.procedure.call();
  }
}
