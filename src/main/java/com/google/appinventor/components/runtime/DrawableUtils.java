/*
 * Renders a Drawable onto a new ARGB bitmap of the drawable's own size.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws a drawable into a bitmap.
 */
public final class DrawableUtils {
  private DrawableUtils() {
  }

  /** The drawable drawn at its intrinsic size (1 pixel where it has none) into an ARGB bitmap. */
  public static Bitmap toBitmap(Drawable drawable) {
    // A drawable with no intrinsic size reports -1. The max with 1 turns that into a 1 by 1
    // bitmap, because createBitmap rejects sizes of zero or less.
    int width = Math.max(drawable.getIntrinsicWidth(), 1);
    int height = Math.max(drawable.getIntrinsicHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }
}
