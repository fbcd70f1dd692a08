/*
 * Wraps a custom View that paints an optional bitmap over its whole area. setBackgroundImageBytes
 * decodes bytes into that bitmap and asks for a redraw, and onDraw then stretches it to the view's
 * current size.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * A drawing surface; here it shows a background colour and a background picture given as bytes
 * (as the QR code generator draws into it), stretched to its size.
 */
public class Canvas extends AndroidViewComponent {
  private final CanvasView view;

  /** The canvas's view. */
  class CanvasView extends View {
    private Bitmap backgroundImage;

    CanvasView(Context context) {
      super(context);
    }

    /** Puts the view's width and height in dp into size[0] and size[1]. */
    void getSize(int[] size) {
      // Pixels are divided by density and truncated: 300 px at density 2.0 gives 150 dp, and 301
      // px also gives 150.
      size[0] = (int) (getWidth() / form.deviceDensity());
      size[1] = (int) (getHeight() / form.deviceDensity());
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
      super.onDraw(canvas);
      if (backgroundImage != null) {
        // A null source rect draws the whole bitmap into the full view, so the picture's aspect
        // ratio is not kept.
        canvas.drawBitmap(backgroundImage, null, new Rect(0, 0, getWidth(), getHeight()), null);
      }
    }
  }

  public Canvas(ComponentContainer container) {
    super(container);
    view = new CanvasView(container.$context());
    container.$add(this);
  }

  @Override
  public CanvasView getView() {
    return view;
  }

  /** Shows the picture encoded in bytes as the background; empty bytes clear it. */
  void setBackgroundImageBytes(byte[] bytes) {
    // decodeByteArray returns null for data it cannot decode, which also leaves no background.
    view.backgroundImage = bytes == null || bytes.length == 0 ? null
        : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    // invalidate only schedules onDraw, and must be called on the UI thread.
    view.invalidate();
  }

  @SimpleFunction
  public Bitmap ToBitmap() {
    return ViewBitmaps.fromView(view);
  }
}
