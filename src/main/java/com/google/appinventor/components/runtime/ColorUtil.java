/*
 * Parses hexadecimal colour strings into ARGB ints and either sets a Paint's colour with its alpha
 * or turns the Paint into an eraser.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ColorUtil {

    public static int parseColor(String colorString) {
        // An optional #x or &H prefix is stripped first. For example, FF000080 parses to
        // 4278190208, which is above 0x7fffffff, so 2^32 is subtracted to give -16777088, the same
        // bits as an int.
        long longColor = Long.parseLong(colorString.startsWith("#x") || colorString.startsWith("&H") ? colorString.substring(2) : colorString, 16);
        if (longColor > 0x7fffffffL)
            longColor -= 0x100000000L;
        return (int) longColor;
    }

    public static void clearPaint(Paint paint) {
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static void setPaintColor(Paint paint, int color) {
        paint.setColor(color & 0xFFFFFF);
        // setColor also sets alpha, so alpha has to be applied afterwards. The & 0xFF removes the
        // sign extension that >> 24 brings in.
        paint.setAlpha((color >> 24) & 0xFF);
        paint.setXfermode(null);

    }
}
