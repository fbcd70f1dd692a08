/*
 * Image view with a circular background that shows a shadow. On API 21 and later it uses a plain
 * oval background with platform elevation. On older versions it draws its own shadow ring through
 * ShadowOvalShape and renders in software so the paint's shadow layer appears. It also pads and
 * enlarges its measured size by the shadow radius on each side. Animation start and end are
 * forwarded to an optional listener.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;


class ShadowImageView extends ImageView {

  /**
   * Oval that paints a radial gradient ring behind the filled circle, reading the owning view's
   * size at draw time.
   */
  static class ShadowOvalShape extends OvalShape {
    private ShadowImageView owner;
    private Paint shadowPaint;
    private int radius;

    ShadowOvalShape(ShadowImageView owner, int radius) {
      this.owner = owner;
      shadowPaint = new Paint();
      this.radius = radius;
      // The shape's rect is still empty at construction, so this first shader is centered at 0,0,
      // and onResize rebuilds it with the real width.
      updateShader((int) rect().width());
    }

    private void updateShader(int w) {
      int r = w / 2;
      // The gradient runs from translucent black at the center to fully transparent at the radius
      // and is clamped beyond it.
      int[] colors = {0x3D000000, 0x00000000};
      shadowPaint.setShader(
          new RadialGradient( r,  r, radius, colors,  null, Shader.TileMode.CLAMP));
    }

    public void draw(Canvas canvas, Paint paint) {
      int viewWidth = owner.getWidth();
      int viewHeight = owner.getHeight();

      float cx = viewWidth / 2;
      float cy = viewHeight / 2;

      float outerRadius = cx;
      // The inner circle stops radius pixels short of the edge, leaving a ring where only the
      // shadow paint shows. For example, width 100 with radius 7 gives outer 50 and inner 43.
      // Integer division means a width of 101 also gives 50.
      float innerRadius = viewWidth / 2 - radius;

      canvas.drawCircle(cx, cy, outerRadius, shadowPaint);
      canvas.drawCircle(cx, cy, innerRadius, paint);
    }

    @Override
    protected void onResize(float width,  float height) {
      super.onResize(width, height);
      updateShader((int) width);
    }

  }


  private int shadowRadius;
  private int shadowColor;

  private Animation.AnimationListener animationListener;

  ShadowImageView(Context context) {
    super(context);

    float density = getContext().getResources().getDisplayMetrics().density;
    // Offsets and radius are given in dp and truncated to pixels, so at density 2 the yOffset is 3
    // and shadowRadius is 7.
    int xOffset = (int) (0.0f * density);
    int yOffset = (int) (1.75f * density);
    shadowRadius = (int) (3.5f * density);
    shadowColor = 0xFFFAFAFA;

    ShapeDrawable d;
    if (usesElevation()) {
      d = new ShapeDrawable(new OvalShape());
      setElevation(density * 4.0f);
    } else {
      d = new ShapeDrawable(new ShadowOvalShape(this, shadowRadius));
      // A software layer is needed for setShadowLayer to render on non-text drawing when hardware
      // acceleration is on.
      setLayerType(View.LAYER_TYPE_SOFTWARE, d.getPaint());
      d.getPaint().setShadowLayer(shadowRadius, xOffset, yOffset, 0x1E000000);
      setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
    }

    d.getPaint().setColor(shadowColor);
    setBackground(d);
  }

  private boolean usesElevation() {
    return Build.VERSION.SDK_INT >= 21;
  }

  public void setAnimationListener(Animation.AnimationListener listener) {
    animationListener = listener;
  }

  @Override
  public void onAnimationEnd() {
    super.onAnimationEnd();
    if (animationListener != null) {
      // Hands the listener the animation currently set on the view; with no listener the callback
      // is skipped.
      animationListener.onAnimationEnd(getAnimation());
    }
  }

  @Override
  public void onAnimationStart() {
    super.onAnimationStart();
    if (animationListener != null) {
      animationListener.onAnimationStart(getAnimation());
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (!usesElevation()) {
      int diameter = getMeasuredWidth();
      // Adds the shadow radius on both sides to match the padding set in the constructor, so 40 by
      // 40 becomes 54 by 54 at radius 7.
      setMeasuredDimension(diameter + (shadowRadius * 2), getMeasuredHeight() + (shadowRadius * 2));
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Only the shape background's fill color changes, and with any other background the call does
    // nothing.
    if (getBackground() instanceof ShapeDrawable) {
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
      shadowColor = color;
    }
  }
}
