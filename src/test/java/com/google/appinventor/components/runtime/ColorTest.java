package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.google.appinventor.components.runtime.util.ColorUtil.hsl2rgb;
import static com.google.appinventor.components.runtime.util.ColorUtil.hsv2rgb;
import static com.google.appinventor.components.runtime.util.ColorUtil.isDark;
import static com.google.appinventor.components.runtime.util.ColorUtil.parse;
import static com.google.appinventor.components.runtime.util.ColorUtil.rgb2hsl;
import static com.google.appinventor.components.runtime.util.ColorUtil.rgb2hsv;
import static com.google.appinventor.components.runtime.util.ColorUtil.toHex;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {
  @Test
  public void hexFormsAndNamesParse() {
    // &H puts alpha first, # puts it last; both give the same colour.
    assertEquals(0x8000DDEEL, parse("&H8000DDEE"));
    assertEquals(0x8000DDEEL, parse("#00DDEE80"));
    assertEquals(0xFF00DDEEL, parse("00DDEE"));
    assertEquals("#00DDEE80", toHex(0x8000DDEEL));
    assertEquals("#00DDEE", toHex(0xDDEE));
    assertEquals(0xFFFF4081, ColorUtil.parseColor("&HFFFF4081"));
    assertEquals(Integer.valueOf(0x9ACD32), ColorParser.parseColor("YellowGreen"));
    assertNull(ColorParser.parseColor("#FF0000"));
  }

  @Test(expected = YailRuntimeError.class)
  public void badHexIsAnError() {
    parse("#12345");
  }

  @Test
  public void hslAndHsvConvertBothWays() {
    assertEquals(0x00FF00, hsl2rgb(120, 100, 50));
    assertArrayEquals(new float[] {120, 100, 50}, rgb2hsl(0x00FF00), 0.01f);
    assertEquals(0x808080, hsv2rgb(0, 0, 50.2f) & 0xFFFFFF);
    assertEquals(hsv2rgb(0, 50, 50), hsv2rgb(360, 50, 50));
    assertEquals(0x804040, hsv2rgb(360, 50, 50) & 0xFFFFFF);
    assertArrayEquals(new float[] {240, 100, 100}, rgb2hsv(0x0000FF), 0.01f);
    assertTrue(isDark(0x00FF00));
    assertFalse(isDark(0xFFFF00));
  }
}
