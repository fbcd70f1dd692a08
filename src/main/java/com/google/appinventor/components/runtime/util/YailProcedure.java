/*
 * Wraps a Kawa Procedure so that components can keep a block procedure and call it later.
 * setResult stores a value that a later call with no arguments passes as the single argument,
 * provided numArgs() is not 0. In call, RuntimeException and Error pass through unchanged, and any
 * other Throwable is wrapped in a RuntimeException.
 */
package com.google.appinventor.components.runtime.util;

import gnu.mapping.Procedure;

/**
 * A procedure value of the blocks (a callback a component keeps and calls later). It wraps the
 * screen's procedure object, such as a ModuleMethod of the screen's frame.
 */
public class YailProcedure {

  private final Procedure procedure;
  private Object result;
  private boolean hasResult;

  public YailProcedure(Procedure procedure) {
    this.procedure = procedure;
  }

  /** The number of arguments the procedure takes (-1 for any). */
  public int numArgs() {
    return procedure.numArgs();
  }

  /** Stores a value that a later call with no arguments hands to a procedure taking one. */
  public void setResult(Object result) {
    this.result = result;
    this.hasResult = true;
  }

  public Object call(Object... args) {
    if (args.length == 0 && hasResult && numArgs() != 0) {
      args = new Object[] {result};
    }
    try {
      return procedure.applyN(args);
    } catch (RuntimeException | Error e) {
      throw e;
    } catch (Throwable t) {
      throw new RuntimeException(t);
    }
  }
}
