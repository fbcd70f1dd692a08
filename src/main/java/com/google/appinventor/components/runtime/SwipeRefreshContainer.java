/*
 * A ViewGroup that holds one content view plus an indicator circle it adds itself. Touches pass
 * through onInterceptTouchEvent, which takes over the gesture once the finger moves past the touch
 * slop in a direction the content cannot scroll. onTouchEvent then moves and fades the indicator,
 * and on release either resets it or calls setRefreshing(true, true). onMeasure and onLayout
 * position both children, reading currentOffsetTop so a relayout keeps the indicator where the
 * drag left it.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Pull-to-refresh around one content view. Pulling down from the content's top (or up from its
 * bottom) while it cannot scroll further that way draws a spinning indicator along with the
 * finger; letting go past the end target starts the refresh and tells the listener.
 * setRefreshing(false) hides the indicator again.
 */
class SwipeRefreshContainer extends ViewGroup {
  /**
   * Whether the content can still scroll instead of being pulled: direction 1 for a pull down from
   * the top, -1 for a pull up from the bottom.
   */
  interface ScrollCheck {
    boolean check(SwipeRefreshContainer source, View target, int direction);
  }

  interface RefreshCallback {
    void onRefresh(int tag);
  }

  /**
   * Converted to pixels in the constructor: on a display with density 2.0 the circle is 80 px.
   */
  private static final int CIRCLE_DIAMETER_DP = 40;
  private static final int ANIMATION_MS = 200;
  /**
   * Halves finger travel: a 200 px drag gives an overscroll of 100.
   */
  private static final float DRAG_RATE = 0.5f;
  /**
   * Alpha (out of 255) of the indicator while the pull is still short of the trigger distance.
   */
  private static final int STARTING_ALPHA = 76;

  final ShadowImageView indicatorView;
  final AnimatedDrawable progressDrawable;
  final Drawable fadeTarget;
  final SwipeRefreshContainer owner = this;
  int tag;
  boolean refreshing;
  /**
   * True only when the refresh began with a pull being released; the public setRefreshing passes
   * false.
   */
  boolean notifyListener;
  RefreshCallback listener;
  /**
   * Kept so that onLayout puts the indicator back at the position moveIndicatorTo last set.
   */
  int currentOffsetTop;
  private ScrollCheck scrollCheck;
  private final int circleDiameter;
  /**
   * One diameter above the top edge, so the resting indicator is fully out of sight.
   */
  private final int originalOffsetTop;
  private final int touchSlop;
  /**
   * Both the overscroll that triggers a refresh and the indicator's top while refreshing; starts
   * at two diameters (160 px for an 80 px circle).
   */
  private int endTarget;
  private float downY;
  private boolean dragging;
  // 1 while pulling down from the top, -1 while pulling up from the bottom.
  private int direction = 1;
  private final ShowAnimationListener showListener = new ShowAnimationListener(this);

  SwipeRefreshContainer(Context context) {
    super(context);
    circleDiameter = (int) (CIRCLE_DIAMETER_DP * context.getResources().getDisplayMetrics().density);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    originalOffsetTop = -circleDiameter;
    currentOffsetTop = originalOffsetTop;
    endTarget = circleDiameter * 2;
    progressDrawable = new AnimatedDrawable(context);
    fadeTarget = progressDrawable;
    indicatorView = new ShadowImageView(context);
    indicatorView.setImageDrawable(progressDrawable);
    indicatorView.setVisibility(View.GONE);
    addView(indicatorView);
  }

  void setProgressViewEndTarget(int offset) {
    endTarget = offset;
  }

  void setOnChildScrollUpCallback(ScrollCheck scrollCheck) {
    this.scrollCheck = scrollCheck;
  }

  void setOnRefreshListener(RefreshCallback listener) {
    this.listener = listener;
  }

  boolean isRefreshing() {
    return refreshing;
  }

  void setRefreshing(boolean refreshing) {
    setRefreshing(refreshing, false);
  }

  // Shows the indicator at the end target and scales it in, or scales it down; ShowAnimationListener
  // handles the end of either animation.
  private void setRefreshing(boolean refreshing, boolean notify) {
    // Repeating the current state returns at once, so no animation is restarted and notifyListener
    // keeps its value.
    if (this.refreshing == refreshing) {
      return;
    }
    this.refreshing = refreshing;
    notifyListener = notify;
    Animation animation;
    if (refreshing) {
      indicatorView.setVisibility(View.VISIBLE);
      // pulledTop(endTarget - originalOffsetTop) works out to endTarget for a pull down: with
      // diameter 80 and endTarget 160 the top is -80 + 240 = 160.
      moveIndicatorTo(pulledTop(endTarget - originalOffsetTop));
      // A pull may have left the drawable at STARTING_ALPHA, so it is made fully opaque here.
      progressDrawable.setAlpha(255);
      animation = new InterpolatedAnimation(this);
    } else {
      animation = new ProgressAnimation(this);
    }
    animation.setDuration(ANIMATION_MS);
    animation.setAnimationListener(showListener);
    // Clears any running fade or earlier show/hide animation so the new one starts cleanly.
    indicatorView.clearAnimation();
    indicatorView.startAnimation(animation);
  }

  // Scale-in step of the show animation.
  void updateProgress(float progress) {
    setProgress(progress);
  }

  void setProgress(float scale) {
    indicatorView.setScaleX(scale);
    indicatorView.setScaleY(scale);
  }

  /**
   * Returns to the hidden resting state: scale 1 undoes any scale animation, and the top goes back
   * to originalOffsetTop.
   */
  void reset() {
    indicatorView.clearAnimation();
    progressDrawable.stop();
    indicatorView.setVisibility(View.GONE);
    setProgress(1);
    moveIndicatorTo(originalOffsetTop);
  }

  // The indicator's top after a pull of distance from its resting place off the pulled edge.
  private int pulledTop(float distance) {
    int pulled = originalOffsetTop + (int) distance;
    // A pull up is mirrored from the bottom edge: height 1000, diameter 80, distance 240 gives
    // pulled 160 and top 1000 - 80 - 160 = 760.
    return direction > 0 ? pulled : getHeight() - circleDiameter - pulled;
  }

  private void moveIndicatorTo(int top) {
    // offsetTopAndBottom moves by a delta, so the difference from the current top is passed.
    indicatorView.offsetTopAndBottom(top - indicatorView.getTop());
    currentOffsetTop = top;
  }

  /**
   * The first child that is not the indicator, whatever its index; null when the indicator is the
   * only child.
   */
  private View content() {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) != indicatorView) {
        return getChildAt(i);
      }
    }
    return null;
  }

  private boolean canChildScroll(int direction) {
    View content = content();
    if (scrollCheck != null) {
      return scrollCheck.check(this, content, direction);
    }
    // A pull down (direction 1) is blocked while the content can still scroll up, meaning it is
    // not at its top. With no content and no ScrollCheck, pulling is always allowed.
    return content != null && content.canScrollVertically(-direction);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // While a refresh is shown, every touch goes to the content and no new pull can begin.
    if (!isEnabled() || refreshing) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dy = event.getY() - downY;
        // The direction is fixed by the first move past the slop. If the content can still scroll
        // that way, dragging stays false and later moves check again.
        if (!dragging && Math.abs(dy) > touchSlop) {
          direction = dy > 0 ? 1 : -1;
          dragging = !canChildScroll(direction);
        }
        break;
      // Up, cancel and any other action end the gesture.
      default:
        dragging = false;
        break;
    }
    // Returning true takes the gesture from the content, so later events come to onTouchEvent.
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || refreshing) {
      return false;
    }
    // Positive only in the pull's direction: with direction -1 and the finger going from 900 to
    // 700, (-200) * -1 * 0.5 = 100.
    float overscroll = (event.getY() - downY) * direction * DRAG_RATE;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        // When the finger comes back past its starting point, the indicator stays where it was.
        if (overscroll > 0) {
          indicatorView.setVisibility(View.VISIBLE);
          // The indicator follows until overscroll reaches endTarget - originalOffsetTop (240 for
          // an 80 px circle), where its top is endTarget.
          moveIndicatorTo(pulledTop(Math.min(overscroll, endTarget - originalOffsetTop)));
          // At or past the trigger distance (160 here), the indicator fades from STARTING_ALPHA to
          // full; below it, it stays dim.
          if (overscroll >= endTarget && !progressDrawable.isRunning()) {
            Animation fade = new AlphaAnimation(this, STARTING_ALPHA, 255);
            fade.setDuration(ANIMATION_MS);
            indicatorView.startAnimation(fade);
          } else if (overscroll < endTarget) {
            progressDrawable.setAlpha(STARTING_ALPHA);
          }
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        // Releasing at or past endTarget starts the refresh and marks it for the listener; a
        // shorter pull hides the indicator.
        if (overscroll >= endTarget) {
          setRefreshing(true, true);
        } else {
          reset();
        }
        return false;
      default:
        return true;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    View content = content();
    if (content != null) {
      // The content fills the area inside the padding exactly.
      content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    indicatorView.measure(MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    View content = content();
    if (content != null) {
      content.layout(getPaddingLeft(), getPaddingTop(),
          getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
    }
    // The indicator is centred horizontally; its vertical place comes only from currentOffsetTop.
    int circleLeft = (getMeasuredWidth() - indicatorView.getMeasuredWidth()) / 2;
    indicatorView.layout(circleLeft, currentOffsetTop, circleLeft + indicatorView.getMeasuredWidth(),
        currentOffsetTop + indicatorView.getMeasuredHeight());
  }
}
