/*
 * Buffers 8192 bytes, so available also counts bytes already buffered, not just those waiting on
 * the underlying stream.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * The buffered stream of replies from a Redis server; RedisProtocol parses it.
 */
public class RedisReader extends BufferedInputStream {
  public RedisReader(InputStream in) {
    super(in, 8192);
  }
}
