/*
 * Stateless UTF-8 conversion: decode, toStr and wrap all turn bytes into a String, while encode,
 * toBytes and the array forms turn strings into bytes.
 */
package com.google.appinventor.components.runtime;

import java.nio.charset.StandardCharsets;

/**
 * The UTF-8 codec between Java strings and the byte strings of the Redis protocol.
 */
public final class ValueWrapper {
  private ValueWrapper() {
  }

  public static String decode(byte[] data) {
    return new String(data, StandardCharsets.UTF_8);
  }

  public static String toStr(byte[] data) {
    return decode(data);
  }

  public static String wrap(byte[] data) {
    return decode(data);
  }

  public static byte[] encode(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  public static byte[] toBytes(String text) {
    return encode(text);
  }

  /**
   * Each string fills the same index of a new array; no arguments give an empty array, and a null
   * element throws from getBytes.
   */
  public static byte[][] encodeAll(String... texts) {
    byte[][] result = new byte[texts.length][];
    for (int i = 0; i < texts.length; i++) {
      result[i] = encode(texts[i]);
    }
    return result;
  }

  public static byte[][] toByteArrays(String[] texts) {
    return encodeAll(texts);
  }
}
