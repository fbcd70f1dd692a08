/*
 * An IOException raised when the FTP control connection is closed or announced as closing; it
 * carries only a message.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;

/**
 * The FTP server closed the control connection, or announced that it would (reply 421).
 */
public class ConnectionClosedException extends IOException {
  public ConnectionClosedException(String message) {
    super(message);
  }
}
