/*
 * Buffers up to 8192 bytes of commands; nothing reaches the server until it is flushed or the
 * buffer fills.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * The buffered stream of commands to a Redis server; RedisProtocol writes it and every read
 * flushes it.
 */
public class RedisWriter extends BufferedOutputStream {
  public RedisWriter(OutputStream out) {
    super(out, 8192);
  }
}
