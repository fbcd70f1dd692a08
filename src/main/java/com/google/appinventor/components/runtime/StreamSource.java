/*
 * Abstract supplier of an input stream, which subclasses provide through getStream.
 */
package com.google.appinventor.components.runtime;

import java.io.InputStream;

/**
 * Something that hands out an input stream.
 */
abstract class StreamSource {
  protected abstract InputStream getStream();
}
