/*
 * Draws a still bitmap through the CanvasPainter when one is set, and otherwise uses normal
 * ImageView drawing. Playback controls go to the current drawable when it is an AnimationPlayer.
 * The player is looked up again from getDrawable on every call, so changing the image changes
 * which player the controls reach.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The picture view of Image: draws a still picture through its painter (shape, blur, scaling) and
 * plays an animated picture (an AnimationPlayer).
 */
class AnimatedImageView extends ImageView {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private CanvasPainter painter;

  AnimatedImageView(Context context) {
    super(context);
  }

  void setPainter(CanvasPainter painter) {
    this.painter = painter;
  }

  private AnimationPlayer player() {
    Drawable drawable = getDrawable();
    return drawable instanceof AnimationPlayer ? (AnimationPlayer) drawable : null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
        : null;
    // A drawable that is not a bitmap, such as an AnimationPlayer, always goes to ImageView
    // drawing, even when a painter is set.
    if (painter != null && bitmap != null) {
      painter.drawOn(canvas, paint, bitmap);
    } else {
      super.onDraw(canvas);
    }
  }

  boolean isFinished() {
    // Without a player, the state queries return false or 0, and the control methods do nothing.
    return player() != null && player().isFinished();
  }

  boolean isPlaying() {
    return player() != null && player().isPlaying();
  }

  int getDuration() {
    return player() != null ? player().getDuration() : 0;
  }

  int getLoopCount() {
    return player() != null ? player().getLoopCount() : 0;
  }

  void setLoopCount(int loopCount) {
    if (player() != null) {
      player().setLoopCount(loopCount);
    }
  }

  void start() {
    if (player() != null) {
      player().start();
    }
  }

  void stop() {
    if (player() != null) {
      player().stop();
    }
  }

  void pause() {
    if (player() != null) {
      player().pause();
    }
  }

  void seekTo(int ms) {
    if (player() != null) {
      player().seekTo(ms);
    }
  }
}
