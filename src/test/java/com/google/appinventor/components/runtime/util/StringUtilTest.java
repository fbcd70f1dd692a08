/*
 * Checks StringUtil's text helpers against fixed expected values: Base64, hex digests, HMAC in hex
 * or Base64, regex match lists, numbered placeholders, Unicode escapes and byte lists. Each
 * failure case checks that a bad algorithm or charset name is reported as a YailRuntimeError.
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
public class StringUtilTest {

  @Test
  public void encodesAndHashesText() {
    assertEquals("aGVsbG8=", StringUtil.base64Encode("hello"));
    assertEquals("hello", StringUtil.base64Decode("aGVsbG8="));
    // The digests are compared as lower-case hex strings.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.md5("abc"));
    assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", StringUtil.sha1("abc"));
    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
        StringUtil.sha256("abc"));
    assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
        StringUtil.hmac("The quick brown fox jumps over the lazy dog", "key", "sha256", false));
    assertEquals("97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg=",
        StringUtil.hmac("The quick brown fox jumps over the lazy dog", "key", "sha256", true));
    // Unknown algorithm names throw, both for hash and for hmac.
    assertThrows(YailRuntimeError.class, () -> StringUtil.hash("abc", "NOPE"));
    assertThrows(YailRuntimeError.class, () -> StringUtil.hmac("abc", "k", "nope", false));
  }

  @Test
  public void listsRegexMatches() {
    // Each match gives a pair whose start counts from 1 and whose end is one past the match: the
    // b's at 0-based 1 and 3 in "abcb" become [2, 3] and [4, 5].
    YailList spans = StringUtil.matchesIndexList("abcb", "b");
    assertEquals(2, spans.size());
    assertArrayEquals(new Object[] {2, 3}, ((YailList) spans.getObject(0)).toArray());
    assertArrayEquals(new Object[] {4, 5}, ((YailList) spans.getObject(1)).toArray());
    assertArrayEquals(new Object[] {"1", "22"}, StringUtil.matchesList("a1b22", "\\d+").toArray());
    assertEquals(0, StringUtil.matchesList("abc", "\\d").size());
  }

  @Test
  public void replacesNumberedPlaceholders() {
    YailList items = YailList.makeList(new Object[] {"X", "Y"});
    // \n takes item n counting from 1, so \1 is X; a number beyond the list, such as \9, is left
    // as written.
    assertEquals("aXbYc\\9", StringUtil.replaceList("a\\1b\\2c\\9", items));
    assertEquals("Xz", StringUtil.replaceList("\\1z", items));
    // \0 is not a valid placeholder and is left as written.
    assertEquals("\\0Yz", StringUtil.replaceList("\\0\\2z", items));
    assertEquals("plain", StringUtil.replaceList("plain", items));
  }

  @Test
  public void escapesAndUnescapesUnicode() {
    // Non-ASCII characters become u followed by four lower-case hex digits, with no backslash,
    // while ASCII, including the newline, is kept as it is.
    assertEquals("caf" + "u00e9\n" + "u4e2d", StringUtil.escapeUnicode("café\n中"));
    assertEquals("café\n中", StringUtil.unescapeUnicode("cafu00e9\nu4e2d"));
    // An incomplete or upper-case escape is left as it is.
    assertEquals("u00E9 u12", StringUtil.unescapeUnicode("u00E9 u12"));
  }

  @Test
  public void convertsBetweenTextAndBytes() {
    YailList bytes = StringUtil.toBytesList("é", "UTF-8");
    // é is two UTF-8 bytes, given as signed Java bytes -61 and -87; 195 and 169 are the same bytes
    // written unsigned.
    assertArrayEquals(new Object[] {(byte) -61, (byte) -87}, bytes.toArray());
    assertEquals("é", StringUtil.fromBytesList(bytes, "UTF-8"));
    // Unsigned byte values give the same bytes.
    assertEquals("é", StringUtil.fromBytesList(YailList.makeList(new Object[] {195, 169}), "UTF-8"));
    assertThrows(YailRuntimeError.class, () -> StringUtil.toBytesList("a", "no-such-charset"));
    assertThrows(YailRuntimeError.class,
        () -> StringUtil.fromBytesList(YailList.makeEmptyList(), "no-such-charset"));
  }
}
