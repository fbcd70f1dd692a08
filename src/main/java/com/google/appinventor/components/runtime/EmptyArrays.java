/*
 * Holds shared zero-length certificate, byte and string arrays, created once in the static
 * initializer so callers can reuse them instead of allocating new ones.
 */
package com.google.appinventor.components.runtime;

import java.security.cert.X509Certificate;

public class EmptyArrays {
  public static final X509Certificate[] EMPTY_CERTIFICATES;
  
  public static final byte[] EMPTY_BYTES;
  
  public static final String[] EMPTY_STRINGS;
  
  static {
    EMPTY_STRINGS = new String[0];
    EMPTY_BYTES = new byte[0];
    EMPTY_CERTIFICATES = new X509Certificate[0];
  }
}
