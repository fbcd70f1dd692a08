package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Extension point that can be painted on an Android on Canvas.
 */
public interface CanvasPainter {

  /**
   * Update the bounds of the painter.
   *
   * @param bounds the new bounds for the painter.
   */
  void setBounds(Rect bounds);

  /**
   * Paint on an Android Canvas.
   *
   * @param canvas the canvas.
   * @param paint the paint (colors, styles, etc).
   * @param viewBitmap bitmap representing the view that the painter is being painted on.
   */
  void drawOn(android.graphics.Canvas canvas, Paint paint, Bitmap viewBitmap);
}
