/*
 * Unchecked error that pairs a message with an error type string. The second constructor also
 * keeps the underlying cause for stack traces.
 */
package com.google.appinventor.components.runtime.errors;

/**
 * A runtime error a block raises, with the kind of error shown beside its message.
 */
public class YailRuntimeError extends RuntimeException {

  /**
   * Set once by either constructor.
   */
  private final String errorType;

  public YailRuntimeError(String message, String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public YailRuntimeError(String message, String errorType, Throwable cause) {
    super(message, cause);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
