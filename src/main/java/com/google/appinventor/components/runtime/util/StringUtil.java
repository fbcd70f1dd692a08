/*
 * Text helpers: Base64, message digests and HMACs as lowercase hex, regex matches as YailLists,
 * charset conversion between text and byte lists, backslash-number substitution, and a paired
 * escape scheme. escapeUnicode writes characters outside printable ASCII, newline aside, as 'u'
 * plus four lowercase hex digits, and unescapeUnicode reads that form back. md5, sha1 and sha256
 * go through hash, which shares bytesToHex with hmac. Unknown charsets or algorithms are rethrown
 * as YailRuntimeError.
 */
package com.google.appinventor.components.runtime.util;

import android.util.Base64;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.lists.LList;
import gnu.lists.Pair;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文本处理函数。
 * 
 */
public class StringUtil {

  private static char[] hexDigits =
      { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

  /**
   * 解码 Base64 编码的文本。
   *
   * @param str Base64 编码的文本
   * @return 原始文本
   */
  public static String base64Decode(String str) {
    // null gives an empty string; decoded bytes are read in the default charset.
    return str == null ? "" : new String(Base64.decode(str, Base64.DEFAULT));
  }

  /**
   * 使用 Base64 算法对文本进行编码。
   *
   * @param str 原始文本
   * @return Base64 算法编码后的文本
   */
  public static String base64Encode(String str) {
    return str == null ? "" : Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
  }

  /**
   * 使用 Unicode 编码表示文本中的特殊字符。
   *
   * @param s 原始文本
   * @return Unicode 编码的文本
   */
  public static String escapeUnicode(String s) {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray()) {
      // Tab and carriage return are escaped too; e.g. 'é' becomes u00e9, with no backslash.
      if ((c >= 0x20 && c <= 0x7e) || c == '\n') {
        sb.append(c);
      } else {
        sb.append('u');
        String hexCode = Integer.toHexString(c);
        int padding = 4 - hexCode.length();
        for (int i = 0; i < padding; i++) {
          sb.append('0');
        }
        sb.append(hexCode);
      }
    }
    return sb.toString();
  }

  /**
   * 将字节列表转换为按照指定字符集编码的文本。
   *
   * @param byteList 字节列表
   * @param charset 指定字符集
   * @return 转换后的结果
   */
  public static String fromBytesList(YailList byteList, String charset)
  {
    try {
      return new String(byteList.toByteArray(), charset);
    } catch (UnsupportedEncodingException e1) {
      throw new YailRuntimeError("不能识别字符编码：" + charset, "列表转文本出错");
    }
  }

  /**
   * Helper method to translate an array of bytes into a hex string.
   */
  private static final String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    int index = 0;

    for (byte bt : bytes) {
      // The byte is sign-extended before the shift, so the 0xf mask isolates the nibble; -1 gives
      // "ff".
      hexChars[index++] = hexDigits[(bt >>> 4) & 0xf];
      hexChars[index++] = hexDigits[bt & 0xf];
    }

    return new String(hexChars);
  }

  public static String hash(String text, String algorithm)
  {
    try {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      digest.update(text.getBytes());

      return bytesToHex(digest.digest());
    } catch (NoSuchAlgorithmException e) {
      throw new YailRuntimeError("不支持算法：" + algorithm, "计算文本哈希值出错");
    }
  }

  public static String hmac(String value, String key, String algorithm, boolean isBase64)
  {
    try {
       // The name is upper-cased after "Hmac", so "sha256" requests HmacSHA256.
       Mac mac = Mac.getInstance("Hmac" + algorithm.toUpperCase());
       SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());

       mac.init(keySpec);
       byte[] bytes = mac.doFinal(value.getBytes());

       return isBase64 ? Base64.encodeToString(bytes, Base64.NO_WRAP) : bytesToHex(bytes);
    } catch (NoSuchAlgorithmException e) {
      throw new YailRuntimeError("不支持算法：" + algorithm, "计算文本HMAC出错");
    } catch (InvalidKeyException e) {
      throw new YailRuntimeError("初始化秘钥失败：" + e.getMessage(), "计算文本HMAC出错");
    }
  }

  /**
   * 获取使用整数起止位置表示文本中模式文本的匹配列表。
   * 首字母用整数1表示。
   *
   * @param text 原始文本
   * @param pattern 模式文本
   * @return 起止位置列表的列表
   *         起止位置列表为（整数起始位置， 整数结束位置）的列表
   */
  public static YailList matchesIndexList(String text, String pattern)
  {
    ArrayList<YailList> list = new ArrayList<YailList>();

    Matcher matcher = Pattern.compile(pattern).matcher(text);
    while (matcher.find()) {
      // Positions are 1-based with the end exclusive: "b" in "abc" gives (2, 3).
      list.add(YailList.makeList(new Object[]{ matcher.start() + 1, matcher.end() + 1 }));
    }

    return YailList.makeList(list);
  }

  /**
   * 获取文本中模式文本的匹配列表。
   *
   * @param text 原始文本
   * @param pattern 模式文本
   * @return 匹配的字符串列表
   */
  public static YailList matchesList(String text, String pattern)
  {
    ArrayList<String> list = new ArrayList<String>();

    Matcher matcher = Pattern.compile(pattern).matcher(text);
    while (matcher.find()) {
      list.add(text.substring(matcher.start(), matcher.end()));
    }

    return YailList.makeList(list);
  }

  /**
   * 计算文本的 MD5 哈希值。
   *
   * @param text 原始文本
   * @return MD5 哈希值
   */
  public static String md5(String text)
  {
    return hash(text, "MD5");
  }

  /**
   * 将文本中的特定替代文本替换为指定文本。
   *
   * @param text 原始文本
   * @param replacements 替代文本的替代文本列表
   * @return 替代结果
   */
  public static String replaceList(String text, YailList replacements)
  {
    StringBuilder sb = new StringBuilder();

    int last = 0;
    int size = replacements.size();

    // Matches a backslash followed by digits, such as \2.
    Matcher matcher = Pattern.compile("\\\\\\d+").matcher(text);

    while (matcher.find()) {
      // A digit run too large for an int makes parseInt throw NumberFormatException.
      int num = Integer.parseInt(text.substring(matcher.start() + 1, matcher.end()));
      String replacement = null;

      if (matcher.start() > 0) {
        sb.append(text.substring(last, matcher.start()));

        // An out-of-range number stays as written; "a\1b" with ["X"] gives "aXb".
        replacement = num > 0 && num <= size ? replacements.getString(num - 1)
                                             : matcher.group();
      } else if (num > 0 && num <= size) {
        replacement = replacements.getString(num - 1);
      } else {
        // A leading out-of-range reference is skipped without moving last, so the next copy
        // includes it.
        continue;
      }

      sb.append(replacement);
      last = matcher.end();
    }

    // last is still 0 when nothing was replaced, so the original text returns.
    if (last != 0) {
      sb.append(text.substring(last));
      return sb.toString();
    }

    return text;
  }

  /**
   * 计算文本的 SHA-1 哈希值。
   *
   * @param text 原始文本
   * @return SHA-1 哈希值
   */
  public static String sha1(String text)
  {
    return hash(text, "SHA-1");
  }

  /**
   * 计算文本的 SHA-256 哈希值。
   *
   * @param text 原始文本
   * @return SHA-256 哈希值
   */
  public static String sha256(String text)
  {
    return hash(text, "SHA-256");
  }

  /**
   * 将文本转换为按照指定字符集编码的字节列表。
   *
   * @param text 待转换文本
   * @param charset 指定字符集
   * @return 转换后的结果
   */
  public static YailList toBytesList(String text, String charset)
  {
    byte[] bytes;

    try {
      bytes = text.getBytes(charset);
    } catch (UnsupportedEncodingException e1) {
      throw new YailRuntimeError("不能识别字符编码：" + charset, "文本转字节列表出错");
    }

    LList list = LList.Empty;

    // Prepending from the last byte keeps the list in byte order.
    for (int i = bytes.length - 1; i >= 0; i--) {
      list = new Pair(bytes[i], list);
    }

    return new YailList(list);
  }

  /**
   * 将 Unicode 编码替换为原始文本。
   *
   * @param s 待转换的 Unicode 编码文本
   * @return 原始文本
   */
  public static String unescapeUnicode(String s)
  {
    StringBuilder sb = new StringBuilder();
    char[] chars = s.toCharArray();

    // last marks unconsumed text, pos the latest 'u', and len the hex digits read after it.
    int last = 0;
    // -1 means no escape sequence is being read
    int len = -1;
    int pos = 0;

    for (int i = 0; i < chars.length; i++) {
      char ch = chars[i];

      // Every 'u' restarts a sequence, so "uu00e9" keeps the first 'u' and decodes the rest.
      if (ch == 'u') {
        pos = i;
        len = 0;
      } else {
        // Only lowercase hex counts; anything else cancels the sequence.
        if (len >= 0 && (ch >= '0' && ch <= '9' ||
                         ch >= 'a' && ch <= 'f')) {
          if (++len != 4) {
            continue;
          }

          // Text before this 'u' is copied first, so "au00e9b" becomes "aéb".
          if (pos > 0) {
            sb.append(s.substring(last, pos));
          }

          last = i + 1;
          int code = Integer.valueOf(s.substring(pos + 1, last), 16);
          sb.append(Character.toChars(code)[0]);
        }
        len = -1;
      }
    }

    if (last > 0) {
      sb.append(s.substring(last));
      return sb.toString();
    }

    return s;
  }
}
