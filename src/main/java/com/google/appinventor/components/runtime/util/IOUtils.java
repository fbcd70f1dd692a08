/*
 * Reads whole streams into memory and hashes streams, both in 8192-byte steps. readStreamClosed
 * closes the stream it is given; digest leaves closing to its caller.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stream helpers: reading a whole stream and digesting one.
 */
public final class IOUtils {
  private IOUtils() {
  }

  /**
   * Reads the stream to its end and closes it.
   */
  public static byte[] readStreamClosed(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The stream is closed in the finally block even when copying throws, so callers must not
      // reuse it afterwards.
      StreamUtil.copyStream(in, out, 8192, -1, null, false);
      return out.toByteArray();
    } finally {
      in.close();
    }
  }

  /**
   * Digests the stream with the given algorithm (e.g. "MD5") and returns lower-case hex.
   */
  public static String digest(String algorithm, InputStream in) throws IOException {
    MessageDigest md;
    try {
      md = MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      // An unknown algorithm name is reported as an IOException, so callers handle only one
      // exception type.
      throw new IOException(e.getMessage(), e);
    }
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) {
      md.update(buffer, 0, n);
    }
    StringBuilder sb = new StringBuilder();
    for (byte b : md.digest()) {
      // Masking with 0xff makes each byte 0..255, so a byte of -1 prints as "ff" and every byte
      // gives exactly two hex digits.
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }
}
