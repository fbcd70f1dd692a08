package com.google.appinventor.components.runtime;

/**
 * The pool a ProcedureBridge returns to when closed.
 */
public class ConnectionPool extends ProcedureBridgeDispatcher {
  public void release(ProcedureBridge client) {
    dispatchProcedure(client);
  }

  public void releaseBroken(ProcedureBridge client) {
    handleProcedure(client);
  }
}
