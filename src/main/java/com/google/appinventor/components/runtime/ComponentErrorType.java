/*
 * Enum whose constants carry a fixed description string returned by description(); IO_ERROR is the
 * only kind.
 */
package com.google.appinventor.components.runtime;

/**
 * The kind of a ComponentIOException, with the text its message starts with.
 */
public enum ComponentErrorType {
  IO_ERROR("I/O error");

  private final String description;

  ComponentErrorType(String description) {
    this.description = description;
  }

  public String description() {
    return description;
  }
}
