/*
 * The base for stream sources that can be opened more than once: subclasses supply openStream, and
 * wrapStream adds a buffer, which subclasses may override.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Opens a fresh input stream on each call; wrapStream buffers a stream read off the main thread.
 */
abstract class InputStreamSource {
  /**
   * Must return a new stream on each call, since a consumer may read one stream to the end and
   * close it.
   */
  protected abstract InputStream openStream();

  protected InputStream wrapStream(InputStream stream) {
    return new BufferedInputStream(stream);
  }
}
