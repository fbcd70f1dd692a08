/*
 * Being an IOException, it is caught by the ordinary IOException handling around server reads,
 * with or without a detail message.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;

/**
 * Checked IOException for a server reply that cannot be read, with an optional detail message.
 */
public class MalformedServerReplyException extends IOException {
  /**
   * Fixed, so serialized instances stay compatible when the class changes.
   */
  private static final long serialVersionUID = 6006765264250543945L;

  public MalformedServerReplyException() {
  }

  public MalformedServerReplyException(String detailMessage) {
    super(detailMessage);
  }
}
