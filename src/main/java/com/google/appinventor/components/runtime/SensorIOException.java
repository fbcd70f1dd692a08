package com.google.appinventor.components.runtime;

import java.io.IOException;

/**
 * Checked IOException subtype for sensor failures, with an optional detail message.
 */
public class SensorIOException extends IOException {
  private static final long serialVersionUID = 6006765264250543945L;

  public SensorIOException() {
  }

  public SensorIOException(String detailMessage) {
    super(detailMessage);
  }
}
