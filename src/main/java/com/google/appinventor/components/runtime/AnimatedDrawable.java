/*
 * Draws one arc whose rotation and trimmed start and end, as fractions of a turn, are kept in a
 * shared AnimState. start replaces any running animator with an endlessly repeating linear 0-to-1
 * ValueAnimator. Its update listener is given this drawable and the state. stop cancels the
 * animator and returns the arc to its resting shape.
 */
package com.google.appinventor.components.runtime;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The spinning progress ring of the swipe-refresh indicator: an arc that turns and grows and shrinks
 * once per cycle while started.
 */
class AnimatedDrawable extends Drawable implements Animatable {
  private static final int CYCLE_MS = 1332;

  static class AnimState {
    float rotation;
    float startTrim;
    float endTrim = 0.8f;
    int color = 0xFF2196F3;
  }

  private final AnimState state = new AnimState();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF arcBounds = new RectF();
  private final float strokeWidth;
  private ValueAnimator animator;
  private int alpha = 255;

  AnimatedDrawable(Context context) {
    // A 2.5 dp stroke in pixels, e.g. 7.5 px at density 3.
    strokeWidth = 2.5f * context.getResources().getDisplayMetrics().density;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(strokeWidth);
  }

  // The ring turns once per cycle.
  void updateProgress(float value, AnimState state) {
    state.rotation = value * 360f;
  }

  // The arc grows over the first half of the cycle and shrinks over the second.
  void applyProgress(float value, AnimState state, boolean lastFrame) {
    // grow rises from 0 to 1 up to the midpoint and then falls back; values 0.25 and 0.75 both
    // give 0.5.
    float grow = value < 0.5f ? value * 2 : (1 - value) * 2;
    state.startTrim = lastFrame ? 0 : value * 0.25f;
    // At value 0.5, startTrim is 0.125 and endTrim is 0.875, a 0.75-turn arc; at value 0 the arc
    // is a 0.05-turn sliver.
    state.endTrim = state.startTrim + 0.05f + 0.7f * grow;
  }

  @Override
  public void start() {
    // Stopping first keeps two animators from driving the same state.
    stop();
    animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(CYCLE_MS);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new AnimationUpdateListener(this, state));
    animator.start();
  }

  @Override
  public void stop() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    // lastFrame sets startTrim to 0, leaving a 0.05-turn arc; rotation is not reset.
    applyProgress(0, state, true);
    invalidateSelf();
  }

  @Override
  public boolean isRunning() {
    return animator != null && animator.isRunning();
  }

  @Override
  public void draw(Canvas canvas) {
    arcBounds.set(getBounds());
    // An inset of twice the stroke width keeps the round-capped stroke inside the bounds.
    arcBounds.inset(strokeWidth * 2, strokeWidth * 2);
    paint.setColor(state.color);
    paint.setAlpha(alpha);
    // Fractions become degrees: a 0.75-turn span sweeps 270°.
    canvas.drawArc(arcBounds, state.rotation + state.startTrim * 360f,
        (state.endTrim - state.startTrim) * 360f, false, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
