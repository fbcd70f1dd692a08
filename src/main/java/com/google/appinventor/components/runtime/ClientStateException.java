/*
 * Unchecked, so client methods can throw it without declaring it; it carries only a message.
 */
package com.google.appinventor.components.runtime;

/**
 * An error reply from the Redis server, or a client call made in the wrong state.
 */
public class ClientStateException extends RuntimeException {
  public ClientStateException(String message) {
    super(message);
  }
}
