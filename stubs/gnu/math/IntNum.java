// Stand-in for Kawa's gnu.math.IntNum: an exact integer (only int-sized values are used here).
package gnu.math;

public class IntNum extends Number {
  public int ival;

  public IntNum(int value) {
    ival = value;
  }

  @Override
  public int intValue() {
    return ival;
  }

  @Override
  public long longValue() {
    return ival;
  }

  @Override
  public float floatValue() {
    return ival;
  }

  @Override
  public double doubleValue() {
    return ival;
  }
}
