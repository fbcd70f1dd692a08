/*
 * Checks MathUtil's conversions between numbers and byte lists, its half-precision float helpers
 * and its expression evaluator. toList(n, type, bigEndian) turns a number into a YailList of
 * bytes, and fromList reads such a list back. The type code sets the width and kind, and each
 * round trip shows which Java type fromList returns for that code.
 */
package com.google.appinventor.components.runtime.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathUtilTest {

  private static Object[] bytes(Number n, int type, boolean bigEndian) {
    return MathUtil.toList(n, type, bigEndian).toArray();
  }

  @Test
  public void convertsNumbersToBytesAndBack() {
    // Type 1 writes two bytes, most significant first when bigEndian is true.
    assertArrayEquals(new Object[] {0x12, 0x34}, bytes(0x1234, 1, true));
    assertArrayEquals(new Object[] {0x34, 0x12}, bytes(0x1234, 1, false));
    // Type 1 reads back as a short, so -2 returns as (short) -2.
    assertEquals((short) -2, MathUtil.fromList(MathUtil.toList(-2, 1, false), 1, false));
    // Type 2 reads 65535 back as an int, type 4 reads 4294967295 back as a long, and type 5 keeps
    // -5 as a long.
    assertEquals(65535, MathUtil.fromList(MathUtil.toList(65535, 2, true), 2, true));
    assertEquals(4294967295L, MathUtil.fromList(MathUtil.toList(4294967295L, 4, false), 4, false));
    assertEquals(-5L, MathUtil.fromList(MathUtil.toList(-5L, 5, true), 5, true));
    assertEquals(3.5, MathUtil.fromList(MathUtil.toList(3.5, 8, false), 8, false));
    assertEquals(0.25f, MathUtil.fromList(MathUtil.toList(0.25f, 7, true), 7, true));
    // Type 9 writes one signed byte, so 200 becomes -56, yet fromList reads 200 back unchanged.
    assertArrayEquals(new Object[] {-56}, bytes(200, 9, true));
    assertEquals(200, MathUtil.fromList(YailList.makeList(new Object[] {200}), 9, true));
  }

  @Test
  public void convertsHalfFloats() {
    // fromFloat gives the 16-bit half-precision pattern: 1.0 is 0x3C00 and 1.5 is 0x3E00.
    assertEquals(0x3C00, MathUtil.fromFloat(1.0f));
    assertEquals(0x3E00, MathUtil.fromFloat(1.5f));
    // Type 6 stores the half-precision bits as two bytes.
    assertArrayEquals(new Object[] {0x3E, 0x00}, bytes(1.5, 6, true));
    assertEquals(1.5f, MathUtil.fromList(MathUtil.toList(1.5, 6, false), 6, false));
    assertEquals(-2.5f, MathUtil.toFloat(MathUtil.fromFloat(-2.5f)), 0f);
    // 1e6 is beyond the half-precision range and becomes 0x7C00, which toFloat turns into positive
    // infinity.
    assertEquals(0x7c00, MathUtil.fromFloat(1e6f));
    assertEquals(Float.POSITIVE_INFINITY, MathUtil.toFloat(0x7c00), 0f);
    assertEquals(2.0f, MathUtil.toFloat(MathUtil.fromFloat(2.0f)), 0f);
    assertEquals(-4.0f, MathUtil.toFloat(MathUtil.fromFloat(-4.0f)), 0f);
    assertEquals(1.0f, MathUtil.fromList(YailList.makeList(new Object[] {0x3C, 0}), 6, true));
  }

  @Test
  public void checksListLengthAndType() {
    YailList three = YailList.makeList(new Object[] {1, 2, 3});
    // A three-item list is rejected for type 1, which takes two bytes, and for type 3.
    assertThrows(YailRuntimeError.class, () -> MathUtil.fromList(three, 1, true));
    assertThrows(YailRuntimeError.class, () -> MathUtil.fromList(three, 3, true));
    // An empty list gives 0; an unknown type such as 42 gives 0 from fromList and an empty list
    // from toList.
    assertEquals(0, MathUtil.fromList(YailList.makeEmptyList(), 3, true));
    assertEquals(0, MathUtil.fromList(three, 42, true));
    assertEquals(0, MathUtil.toList(7, 42, true).size());
  }

  @Test
  public void evaluatesExpressions() {
    // * binds tighter than +, and - and / group left to right, so 1-2-3 is -4 and 8/4/2 is 1.
    assertEquals(14.0, MathUtil.eval("2 + 3 * 4"), 0);
    assertEquals(9.0, MathUtil.eval("(1+2)*3"), 0);
    assertEquals(-4.0, MathUtil.eval("1-2-3"), 0);
    assertEquals(1.0, MathUtil.eval("8/4/2"), 0);
    // ^ groups right to left, so 2^3^2 is 2^9 = 512, and -2^2 is -(2^2), which is -4.
    assertEquals(512.0, MathUtil.eval("2^3^2"), 0);
    assertEquals(-4.0, MathUtil.eval("-2^2"), 0);
    // Trigonometric functions work in degrees, so sin 30 is 0.5 and acos(0.5) is 60; a function
    // takes the operand after it, so sqrt 16 + 1 is 5.
    assertEquals(0.5, MathUtil.eval("sin 30"), 1e-12);
    assertEquals(5.0, MathUtil.eval("sqrt 16 + 1"), 0);
    assertEquals(60.0, MathUtil.eval("acos(0.5)"), 1e-9);
  }

  @Test
  public void rejectsBadExpressions() {
    // The messages name the bad character or the unknown function.
    YailRuntimeError e = assertThrows(YailRuntimeError.class, () -> MathUtil.eval("1 + #"));
    assertEquals("未知字符: #", e.getMessage());
    e = assertThrows(YailRuntimeError.class, () -> MathUtil.eval("foo 1"));
    assertEquals("未知函数: foo", e.getMessage());
    // An unmatched closing parenthesis also throws.
    assertThrows(YailRuntimeError.class, () -> MathUtil.eval("1+2)"));
  }
}
