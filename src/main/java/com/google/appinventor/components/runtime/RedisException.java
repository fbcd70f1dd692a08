/*
 * Unchecked, so connection failures pass through callers without throws clauses. The constructors
 * mirror those of RuntimeException.
 */
package com.google.appinventor.components.runtime;

/**
 * A failure of the connection to a Redis server: connecting, reading or writing.
 */
public class RedisException extends RuntimeException {
  public RedisException(String message) {
    super(message);
  }

  public RedisException(String message, Throwable cause) {
    super(message, cause);
  }

  public RedisException(Throwable cause) {
    super(cause);
  }
}
