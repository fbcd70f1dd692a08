/*
 * Pair of doubles with value-based equality and hashing, so pairs can serve as hash keys; the
 * fields have no setters.
 */
package com.google.appinventor.components.runtime;

public class DoublePair {
  private double first;
  private double second;

  public DoublePair(double first, double second) {
    this.first = first;
    this.second = second;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DoublePair)) {
      return false;
    }

    DoublePair that = (DoublePair) o;

    // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with the
    // bit-based hashCode.
    return  !(Double.compare(that.first, first)!=0) && !(Double.compare(that.second, second)!=0);
  }

  public int hashCode() {
    // Folds each 64-bit pattern into an int the same way Double.hashCode does, then combines the
    // two halves as 31 * h1 + h2.
    long temp = Double.doubleToLongBits(first);
    int hc1 = (int)(temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(second);
    int hc2 = (int)(temp ^ (temp >>> 32));
    return hc1 * 31 + hc2;
  }

  public String toString() {
    // Formats as, for example, (1.5,2.0).
    return "(" + first + "," + second + ")";
  }
}
