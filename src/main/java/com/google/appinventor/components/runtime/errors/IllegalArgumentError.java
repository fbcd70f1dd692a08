/*
 * Fixes the error type to "Illegal Argument", so callers give only the message.
 */
package com.google.appinventor.components.runtime.errors;

/**
 * A block was given an argument it cannot use.
 */
public class IllegalArgumentError extends YailRuntimeError {

  public IllegalArgumentError(String message) {
    super(message, "Illegal Argument");
  }
}
