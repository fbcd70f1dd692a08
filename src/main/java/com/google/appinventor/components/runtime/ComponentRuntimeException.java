/*
 * Unchecked exception for component failures, carrying a message and, optionally, the underlying
 * cause.
 */
package com.google.appinventor.components.runtime;

public class ComponentRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 5563335279583210658L;

  public ComponentRuntimeException(String message) {
    super(message);
  }

  public ComponentRuntimeException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
