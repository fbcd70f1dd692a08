package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.util.Random;

/**
 * 颜色处理函数。
 * 
 */
public class ColorUtil {

  private static Random rng = new Random();

  private static String defaultHex = "FF000000";


  /**
   * Create a color integer value from components
   *
   * 根据红绿蓝数值创建颜色的整数值。
   *
   * @param r red component (0.0-1.0)
   * @param g green component (0.0-1.0)
   * @param b blue component (0.0-1.0)
   * @return color integer value
   */
  private static int packRgb(float r, float g, float b) {
    // Rounds each 0.0-1.0 channel to nearest, so 0.5 gives 128 and 1.0 gives 255. No alpha byte is
    // set, so the top eight bits stay zero.
    return (int)(r * 255.0F + 0.5) << 16
         | (int)(g * 255.0F + 0.5) << 8
         | (int)(b * 255.0F + 0.5);
  }

  /**
   * 将颜色从 HSL 色彩空间转换为 RGB 色彩空间。
   *
   * @param h hue: 0.0-360.0
   * @param s saturation: 0.0-100.0
   * @param l luminance: 0.0-100.0
   * @return 转换后的颜色值
   */
  public static int hsl2rgb(float h, float s, float l) {
    if (h < 0.0F || h > 360.0F ||
        s < 0.0F || s > 100.0F ||
        l < 0.0F || l > 100.0F) {
      throw new YailRuntimeError(
          "输入不是有效的HSL(0~360, 0~100, 0~100)值：" + h + ", " + s + ", " + l,
          "参数错误");
    }

    // Scale all three inputs to 0..1 for the formulas below.
    h /= 360.0F;
    s /= 100.0F;
    l /= 100.0F;

    float t1;
    float t2;

    // t2 and t1 are the upper and lower channel bounds; for example l = 0.5 and s = 1 give t2 = 1
    // and t1 = 0.
    if (l < 0.5) {
      t2 = l * (s + 1);
    } else {
      t2 = (l + s) - l * s;
    }

    t1 = 2 * l - t2;

    // Red samples the hue one third ahead and blue one third behind; hueToChannel wraps them back
    // into 0..1.
    float tr = h + (1.0F / 3);
    float tg = h;
    float tb = h - (1.0F / 3);

    // Clamp to 0..1 so packRgb never gets a channel outside its range.
    tr = Math.max(0, hueToChannel(t1, t2, tr));
    tg = Math.max(0, hueToChannel(t1, t2, tg));
    tb = Math.max(0, hueToChannel(t1, t2, tb));

    float r = Math.min(tr, 1.0F);
    float g = Math.min(tg, 1.0F);
    float b = Math.min(tb, 1.0F);

    return packRgb(r, g, b);
  }

  /**
   * 将颜色从 HSV 色彩空间转换为 RGB 色彩空间。
   *
   * @param h hue: 0.0-360.0
   * @param s saturation: 0.0-100.0
   * @param v value: 0.0-100.0
   * @return 转换后的颜色值
   */
  public static int hsv2rgb(float h, float s, float v) {
    if (h < 0.0F || h > 360.0F ||
        s < 0.0F || s > 100.0F ||
        v < 0.0F || v > 100.0F) {
      throw new YailRuntimeError(
          "输入不是有效的HSV(0~360, 0~100, 0~100)值：" + h + ", " + s + ", " + v,
          "参数错误");
    }

    h /= 360.0F;
    s /= 100.0F;
    v /= 100.0F;

    // hDash picks one of six 60-degree sectors: i is the sector and fraction the position inside
    // it. A hue of exactly 360 is hue 0, so hDash wraps from 6 to 0.
    float hDash = h * 6 % 6;
    int i = (int) hDash;
    float fraction = hDash - i;
    float p = (1.0F - s) * v;
    float q = (1.0F - fraction * s) * v;
    float t = (1.0F - (1.0F - fraction) * s) * v;

    switch (i) {
    case 0:
      return packRgb(v, t, p);
    case 1:
      return packRgb(q, v, p);
    case 2:
      return packRgb(p, v, t);
    case 3:
      return packRgb(p, q, v);
    case 4:
      return packRgb(t, p, v);
    case 5:
      return packRgb(v, p, q);
    default:
      throw new YailRuntimeError(
          "输入不是有效的HSV值：" + h + ", " + s + ", " + v,
          "参数错误");
    }
  }

  /**
   * 根据颜色的亮度判断是否为深色。
   *
   * @param rgb 待定颜色
   * @return 是否为深色
   */
  public static boolean isDark(int rgb) {
    // Weighted luma on a 0..255 scale. Below 192 counts as dark, so pure green (about 150) is dark
    // and pure yellow (about 226) is not.
    double luminance = 0.299 * ((rgb >> 16) & 0xff) +
                       0.587 * ((rgb >> 8) & 0xff) +
                       0.114 * (rgb & 0xff);

    return luminance < 192;
  }

  /**
   * Gives a channel from a hue position in 0..1. It ramps up over the first sixth, holds t2 up to
   * one half, ramps down until two thirds and is t1 after that.
   */
  private static float hueToChannel(float t1, float t2, float hue) {
    if (hue < 0.0F) {
      hue += 1.0F;
    }

    if (hue > 1.0F) {
      hue -= 1.0F;
    }

    float channel;

    if (6.0F * hue < 1.0F) {
      channel = t1 + (t2 - t1) * 6.0F * hue;
    } else if (2.0F * hue < 1.0F) {
      channel = t2;
    } else if (3.0F * hue < 2.0F) {
      channel = t1 + (t2 - t1) * 6.0F * (2.0F / 3.0F - hue);
    } else {
      channel = t1;
    }

    return channel;
  }

  /**
   * 将字符串转换为颜色值，字符串值为 16 进制编码（如 00DDEE），或为前加 &H 的 16 进制（如 &H00DDEE）。
   *
   * @param hexString 颜色 16 进制编码
   * @return 16 进制颜色代码对应的彩色数值
   * @throws YailRuntimeError 不是有效的 16 进制
   */
  public static long parse(String hexString) {
    boolean alphaFirst = false;
    // hexString must be non-empty, because charAt(0) throws before any format check.
    char firstChar = hexString.charAt(0);

    // With #, or with no prefix, an eight-digit value carries alpha last (RRGGBBAA); &H and 0x put
    // alpha first (AARRGGBB).
    if (firstChar == '#') {   // #RRGGBB form
      hexString = hexString.substring(1);
    } else if (hexString.startsWith("&H") || hexString.startsWith("&h") ||
               hexString.startsWith("0x") || hexString.startsWith("0X")) {
      // &HAARRGGBB form
      alphaFirst = true;
      hexString = hexString.substring(2);
    }

    String alpha = "FF";
    String rgb = hexString;

    if (hexString.length() == 8) {
      rgb = alphaFirst ? hexString.substring(2) : hexString.substring(0, 6);
      alpha = alphaFirst ? hexString.substring(0, 2) : hexString.substring(6);
    }

    long value = 0;

    if (rgb.length() == 6) {
      try {
        // The result is a long so that an opaque FF alpha stays positive: "#00DDEE" gives
        // 0xFF00DDEE = 4278246894.
        value |= Long.parseLong(alpha, 16) << 24;
        value |= Integer.parseInt(rgb.substring(0, 2), 16) << 16;
        value |= Integer.parseInt(rgb.substring(2, 4), 16) << 8;
        value |= Integer.parseInt(rgb.substring(4), 16);
        return value;
      } catch (Exception e) {}
    }

    // Reached for any length other than six or eight digits, and for non-hex digits caught above.
    throw new YailRuntimeError("不是有效的16进制颜色代码：" + hexString, "参数错误");
  }

  /**
   * 获取一个随机颜色值。
   *
   * @param randomAlpha 是否产生随机透明度
   * @return 随机颜色值
   */
  public static long random(boolean randomAlpha) {
    // Channels fall in 100..254. When alpha is random it is 128..229.
    int red = rng.nextInt(155) + 100;
    int green = rng.nextInt(155) + 100;
    int blue = rng.nextInt(155) + 100;
    long alpha = randomAlpha ? rng.nextInt(102) + 128 : 255;

    // alpha is a long, so the expression widens to long and an alpha of 255 does not make the
    // result negative.
    return red << 16 | green << 8 | blue | alpha << 24;
  }

  /**
   * 将颜色从 RGB 色彩空间转换为 HSL 色彩空间。
   *
   * @param rgb 待定颜色
   * @return 转换后的 HSL 色彩空间数值
   */
  public static float[] rgb2hsl(int rgb) {
    float r = ((rgb >> 16) & 0xff) / 255.0F;
    float g = ((rgb >> 8) & 0xff) / 255.0F;
    float b = (rgb & 0xff) / 255.0F;

    float min = Math.min(r, Math.min(g, b));
    float max = Math.max(r, Math.max(g, b));
    float delta = max - min;

    float h = 0F;
    float s = 0F;
    // Lightness is a percent truncated to two decimals; white gives (1 + 1) * 5000 / 100 = 100.
    float l = (int)(((max + min) * 5000)) / 100F;

    // Greys keep hue and saturation at 0, which also avoids dividing by a zero delta.
    if (max != min) {
      // The minimum channel selects the sector, and the result is scaled to degrees with two
      // decimals kept. For pure green r is the minimum, so 3 - 1 = 2, which gives 120.
      h = (r == min ? 3 - (g - b) / delta : b == min ? 1 - (r - g) / delta : 5 - (b - r) / delta) * 6000;
      h = (int)h / 100F;
      // l is already a percent, so it is compared with 50, not 0.5.
      s = delta * 10000 / (l <= 50 ? max + min : 2 - max - min);
      s = (int)s / 100F;
    }

    return new float[] { h, s, l };
  }

  /**
   * 将颜色从 RGB 色彩空间转换为 HSV 色彩空间。
   *
   * @param rgb 待定颜色
   * @return 转换后的 HSV 色彩空间数值
   */
  public static float[] rgb2hsv(int rgb) {
    float r = ((rgb >> 16) & 0xff) / 255.0F;
    float g = ((rgb >> 8) & 0xff) / 255.0F;
    float b = (rgb & 0xff) / 255.0F;

    float min = Math.min(r, Math.min(g, b));
    float max = Math.max(r, Math.max(g, b));
    float delta = max - min;

    float h = 0F;
    float s = 0F;
    // Value is a percent truncated to two decimals.
    float v = ((int)(max * 10000)) / 100F;

    if (min != max) {
      h = (r == min ? 3 - (g - b) / delta : b == min ? 1 - (r - g) / delta : 5 - (b - r) / delta) * 6000;
      h = (int)h / 100F;
      s = ((int)(delta * 10000 / max)) / 100F;
    }

    return new float[] { h, s, v };
  }

  /**
   * 把颜色值转换为16进制颜色代码。
   *
   * @param argb 待定颜色值
   * @return 16进制颜色代码
   */
  public static String toHex(long argb) {
    String hex = Long.toHexString(argb).toUpperCase();
    StringBuilder sb = new StringBuilder();

    // Short hex is left-padded from FF000000, so 0xDDEE becomes FF00DDEE. Longer hex from
    // sign-extended negative longs keeps only the low eight digits.
    if (hex.length() < 8) {
       sb.append(defaultHex.substring(0, 8 - hex.length()));
    } else if (hex.length() > 8) {
       hex = hex.substring(hex.length() - 8);
    }

    sb.append(hex);

    // Opaque colors drop their alpha and come out as #RRGGBB. Other colors move alpha to the end,
    // so 0x8000DDEE gives #00DDEE80.
    if (sb.charAt(0) == 'F' && sb.charAt(1) == 'F') {
       sb.delete(0, 2);   // Remove the FF of ARGB
    } else {
       sb.append(sb.substring(0, 2)).delete(0, 2);   // Move ARGB to RGBA
    }

    sb.insert(0, '#');
    return sb.toString();
  }
}
