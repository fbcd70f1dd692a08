/*
 * Stateless static helper; only the sign of the result, not its size, gives the order.
 */
package com.google.appinventor.components.runtime;

/**
 * Orders byte strings as Redis does: byte by byte, unsigned, a prefix before a longer string.
 */
public final class BytesComparator {
  private BytesComparator() {
  }

  public static int compare(byte[] left, byte[] right) {
    int length = Math.min(left.length, right.length);
    for (int i = 0; i < length; i++) {
      // Masking to 0..255 puts 0xFF after 0x01: 255 - 1 = 254, where signed bytes would give -1 -
      // 1 = -2.
      int cmp = (left[i] & 0xff) - (right[i] & 0xff);
      if (cmp != 0) {
        return cmp;
      }
    }
    return left.length - right.length;
  }
}
