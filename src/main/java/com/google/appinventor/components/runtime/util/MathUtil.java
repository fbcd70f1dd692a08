/*
 * Converts numbers to and from byte lists and evaluates expression text. fromList reads a YailList
 * of bytes as one of nine numeric types chosen by dataType (1 signed short through 9 unsigned
 * byte), and toList writes a number back the same way; both use ByteBuffer in big- or
 * little-endian order. Half-floats go through fromFloat and toFloat, which map IEEE 754 binary16
 * bit patterns to and from float. checkLength makes every read demand the type's exact byte count.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.ExpressionParser;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 数学函数。
 * 
 */
public class MathUtil {

  /**
   * 原样返回传入的数字，不做符号转换。
   *
   * @param num 待转换数字
   * @param sign 转换符号位（未使用）
   *
   * @return 传入的数字
   */
  public static Number convertSign(final Number num, int sign) {
    // The sign argument is ignored and the same Number comes back.
    return num;
  }

  public static double eval(String expression) {
    return new ExpressionParser(expression).evaluate();
  }

  /**
   * 将 Float（单精度浮点数）转换为 Short（半精度浮点数）。
   *
   * @param flt 要转换的 Float 数值
   * @return 对应的 Short 数值
   */
  public static int fromFloat(float flt) {
    // Sign moves from bit 31 to bit 15; adding 0x1000, half of the 13 mantissa bits to be dropped,
    // rounds to nearest.
    int bits = Float.floatToIntBits(flt);
    int sign = (bits >>> 16) & 0x8000;
    int val = (bits & 0x7fffffff) + 0x1000;

    // 0x47800000 is 65536.0f, too large for a finite half.
    if (val >= 0x47800000) {
      if ((bits & 0x7fffffff) >= 0x47800000) {
        if (val < 0x7f800000) {
          return sign | 0x7c00;
        }

        return sign | 0x7c00 | (bits & 0x007fffff) >>> 13;
      }

      // Only rounding crossed the limit, so the result is clamped to 0x7bff, the largest finite
      // half (65504).
      return sign | 0x7bff;
    }

    // 0x38800000 is 2^-14, the smallest normal half; subtracting 0x38000000 rebiases the exponent
    // by 112 and the shift drops 13 bits, e.g. 1.0f becomes 0x3c00.
    if (val >= 0x38800000) {
      return sign | val - 0x38000000 >>> 13;
    }

    // Below 2^-25 the value rounds to a signed zero.
    if (val < 0x33000000) {
      return sign;
    }

    // Subnormal result: the mantissa with its implicit bit gets a rounding bit just below the kept
    // bits, then shifts right by 126 minus the biased exponent.
    val = (bits & 0x7fffffff) >>> 23;
    return sign | ((bits & 0x7fffff | 0x800000) + (0x800000 >>> val - 102) >>>
      126 - val);
  }

  /**
   * 将 byte 列表转换为数字。
   *
   * @param list 待转换 byte 列表
   * @param dataType 数字类型
   * @param isBigEndian 是否为大端排列
   *
   * @return 转换后的数字
   */
  public static Number fromList(YailList list, int dataType, boolean isBigEndian) {
    byte[] bytes = list.toByteArray();

    // An empty list gives 0 before any length check, for every dataType.
    if (bytes.length == 0) {
      return 0;
    }

    switch (dataType) {
      // signed-short
      case 1:
        checkLength(bytes, 2);
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getShort();
      // unsigned-short
      case 2:
        checkLength(bytes, 2);
        // The mask gives 0..65535, so bytes FF FF read as 65535, not -1.
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
      // signed-int
      case 3:
        checkLength(bytes, 4);
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getInt();
      // unsigned-int
      case 4:
        checkLength(bytes, 4);
        // The long mask keeps values above Integer.MAX_VALUE positive.
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
      // signed-long
      case 5:
        checkLength(bytes, 8);
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getLong();
      // half-float
      case 6:
        checkLength(bytes, 2);
        return toFloat(ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF);
      // float
      case 7:
        checkLength(bytes, 4);
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getFloat();
      // double
      case 8:
        checkLength(bytes, 8);
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getDouble();
      // unsigned-byte
      case 9:
        checkLength(bytes, 1);
        // The byte is sign-extended, so the mask turns 0xC8 into 200, not -56.
        return (int) bytes[0] & 0xFF;

      default:
        return 0;
    }
  }

  private static final void checkLength(byte[] bytes, int length) {
    // Longer lists are rejected as well as shorter ones.
    if (bytes.length != length) {
      throw new YailRuntimeError("列表长度与数据类型不匹配，需要长度为：" + length, "参数错误");
    }
  }

  /**
   * 将 Short（半精度浮点数）转换为 Float（单精度浮点数）。
   *
   * @param halfFloat Short 半浮点数值
   * @return 对应的 Float 数值
   */
  public static float toFloat(int halfFloat) {
    int mant = halfFloat & 0x03ff;
    int exp =  halfFloat & 0x7c00;

    // 0x3fc00 shifted by 13 is the float all-ones exponent, keeping infinity and NaN.
    if (exp == 0x7c00) {
      exp = 0x3fc00;
    } else if (exp != 0) {
      // 0x1c000 shifted by 13 adds 112, turning bias 15 into bias 127.
      exp += 0x1c000;

      if (mant == 0 && exp > 0x1c400) {
        return Float.intBitsToFloat(((halfFloat & 0x8000) << 16) | (exp << 13));
      }
    } else if (mant != 0) {
      // Subnormal half: the mantissa shifts left until its leading one reaches 0x400, lowering the
      // exponent each step; that bit then becomes the float's implicit bit.
      exp = 0x1c400;
      do {
        mant <<= 1;
        exp -= 0x400;
      } while ((mant & 0x400) == 0);
      mant &= 0x3ff;
    }

    return Float.intBitsToFloat(((halfFloat & 0x8000) << 16) | ((exp | mant) << 13));
  }

  /**
   * 将数字转换为 byte 列表。
   *
   * @param number 待转换数字
   * @param dataType 数字类型
   * @param isBigEndian 是否为大端排列
   *
   * @return 转换后的 byte 列表
   */
  public static YailList toList(Number number, int dataType, boolean isBigEndian) {
    switch (dataType) {
      // signed-short
      case 1:
        return YailList.makeList(
          ByteBuffer.allocate(2).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putShort(number.shortValue())
            .array()
        );
      // unsigned-short
      case 2:
        // The low 16 bits are kept, so 65535 is written as FF FF.
        return YailList.makeList(
          ByteBuffer.allocate(2).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putShort((short)number.intValue())
            .array()
        );
      // signed-int
      case 3:
        return YailList.makeList(
          ByteBuffer.allocate(4).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putInt(number.intValue())
            .array()
        );
      // unsigned-int
      case 4:
        // longValue is narrowed to 32 bits, so 4294967295 becomes FF FF FF FF.
        return YailList.makeList(
          ByteBuffer.allocate(4).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putInt((int)number.longValue())
            .array()
        );
      // signed-long
      case 5:
        return YailList.makeList(
          ByteBuffer.allocate(8).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putLong(number.longValue())
            .array()
        );
      // half-float
      case 6:
        return YailList.makeList(
          ByteBuffer.allocate(2).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putShort((short)fromFloat(number.floatValue()))
            .array()
        );
      // float
      case 7:
        return YailList.makeList(
          ByteBuffer.allocate(4).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putFloat(number.floatValue())
            .array()
        );
      // double
      case 8:
        return YailList.makeList(
          ByteBuffer.allocate(8).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
            .putDouble(number.doubleValue())
            .array()
        );
      // unsigned-byte
        case 9:
          // byteValue keeps the low 8 bits, so 200 is stored as 0xC8.
          return YailList.makeList(new byte[] { number.byteValue() });

      default:
        return YailList.makeEmptyList();
    }
  }
}
