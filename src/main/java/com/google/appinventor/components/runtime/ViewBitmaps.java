/*
 * Bitmap helpers. fromView draws a view into a new ARGB_8888 bitmap, and fromDrawable reuses a
 * BitmapDrawable's own bitmap or converts through DrawableUtils. blur runs a separable box blur
 * over a copy of the pixels, first a horizontal pass into a scratch array, then a vertical pass
 * back.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Bitmaps of views and drawables, and a plain box blur for background and picture blurring.
 */
final class ViewBitmaps {
  // A blur rate of 1 averages over this many pixels on each side.
  private static final int MAX_RADIUS = 25;

  private ViewBitmaps() {
  }

  static Bitmap fromView(View view) {
    // At least 1 by 1, since createBitmap rejects a zero size, which a view that is not yet laid
    // out reports.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
        Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  static Bitmap fromDrawable(Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    return DrawableUtils.toBitmap(drawable);
  }

  /**
   * Returns a blurred copy of the bitmap; rate 0..1 scales the blur radius.
   */
  static Bitmap blur(Form form, Bitmap source, float rate) {
    // The rate is clamped to 0..1 first: rate 0.5 gives round(12.5) = 13, rate 2 gives 25, and
    // radius 0 returns an unblurred copy.
    int radius = Math.round(Math.min(1f, Math.max(0f, rate)) * MAX_RADIUS);
    int width = source.getWidth();
    int height = source.getHeight();
    int[] pixels = new int[width * height];
    source.getPixels(pixels, 0, width, 0, 0, width, height);
    if (radius > 0) {
      int[] pass = new int[pixels.length];
      boxBlur(pixels, pass, width, height, radius, true);
      boxBlur(pass, pixels, width, height, radius, false);
    }
    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    result.setPixels(pixels, 0, width, 0, 0, width, height);
    return result;
  }

  // One direction of a box blur: each pixel becomes the mean of its neighbours within radius.
  private static void boxBlur(int[] in, int[] out, int width, int height, int radius,
      boolean horizontal) {
    int lines = horizontal ? height : width;
    int length = horizontal ? width : height;
    for (int line = 0; line < lines; line++) {
      for (int i = 0; i < length; i++) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        // The window is cut at the edges, so n shrinks there: with radius 2, pixel 0 averages
        // pixels 0 to 2 only.
        for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
          int p = horizontal ? in[line * width + k] : in[k * width + line];
          // The unsigned shift keeps alpha in 0..255; the integer division below truncates each
          // mean.
          a += p >>> 24;
          r += (p >> 16) & 0xff;
          g += (p >> 8) & 0xff;
          b += p & 0xff;
          n++;
        }
        out[horizontal ? line * width + i : i * width + line] =
            (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
      }
    }
  }
}
