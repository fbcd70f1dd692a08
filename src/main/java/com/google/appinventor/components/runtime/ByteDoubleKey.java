/*
 * A key that pairs a byte array with a Double weight, ordered by weight first and then by bytes
 * through BytesComparator. equals and hashCode compare array contents rather than identity, so two
 * keys built from equal arrays and weights match in hashed collections.
 */
package com.google.appinventor.components.runtime;

import java.util.Arrays;
import java.util.Objects;

public class ByteDoubleKey implements Comparable {
  private byte[] bytes;
  private Double weight;

  public ByteDoubleKey(byte[] bytes, Double weight) {
    this.bytes = bytes;
    this.weight = weight;
  }

  /**
   * Compare two {weight,bytes} pairs. Lexicographic on weight, then bytes.
   * <p/>
   * * Return a negative, zero, or positive int, depending on whether
   * * key1 < key2, key1 == key2, or key1 > key2.
   */
  public static int compareKeys(ByteDoubleKey key1, ByteDoubleKey key2) {
    // Double.compare unboxes the weights, so a null weight throws here. It also orders NaN above
    // all other values and -0.0 below 0.0.
    int cmp = Double.compare(key1.weight, key2.weight);
    if (cmp != 0) {
      return cmp;
    }
    return BytesComparator.compare(key1.bytes, key2.bytes);
  }

  @Override
  public int compareTo(Object o) {
    return compareKeys(this, (ByteDoubleKey) o);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ByteDoubleKey that = (ByteDoubleKey) o;
    if (!Arrays.equals(bytes, that.bytes)) return false;
    return Objects.equals(weight, that.weight);
  }

  @Override
  public int hashCode() {
    int result = 31;
    if (bytes != null) {
      for (byte b : bytes) {
        // Mixes each byte into the hash, so equal contents give equal hashes, which matches the
        // Arrays.equals test in equals.
        result = 31 * result + b;
      }
    }
    // Folds the 64-bit weight bits into an int by xoring the high half onto the low half.
    long temp = Double.doubleToLongBits(weight);
    //noinspection UnaryPlus
    result = 31 * result + (int) (temp ^ (+temp >>> 32));
    return result;
  }

  public int compareWith(ByteDoubleKey right) {
    return compareKeys(this, right);
  }

  @Override
  public String toString() {
    return "[" + ValueWrapper.decode(bytes) + "," + weight + "]";
  }
}
