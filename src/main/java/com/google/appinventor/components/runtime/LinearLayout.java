/*
 * Implements Layout over a MeasureLimitedLinearLayout, which is given this object and the
 * preferred empty sizes. add appends each child at wrap-content size, remove detaches it, and the
 * gravity setters pass straight through to the Android layout.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The layout of horizontal and vertical arrangements: an Android LinearLayout that keeps a preferred
 * size while it is empty. Orientation 0 is horizontal, any other value vertical.
 */
final class LinearLayout implements Layout {
  private final android.widget.LinearLayout layoutManager;

  /**
   * The preferred sizes are Integer objects, so they can be null; how null is handled is left to
   * MeasureLimitedLinearLayout.
   */
  LinearLayout(Context context, int orientation, Integer preferredEmptyWidth,
      Integer preferredEmptyHeight) {
    layoutManager = new MeasureLimitedLinearLayout(this, context, preferredEmptyWidth,
        preferredEmptyHeight);
    // For example, orientation 1 or -1 both give VERTICAL; only 0 gives HORIZONTAL.
    layoutManager.setOrientation(orientation == 0
        ? android.widget.LinearLayout.HORIZONTAL : android.widget.LinearLayout.VERTICAL);
  }

  @Override
  public ViewGroup getLayoutManager() {
    return layoutManager;
  }

  @Override
  public void add(AndroidViewComponent component) {
    // Children are appended at the end, so the order of add calls is the order on screen.
    layoutManager.addView(component.getView(), new android.widget.LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void remove(AndroidViewComponent component) {
    layoutManager.removeView(component.getView());
  }

  /**
   * Horizontal and vertical gravity are set separately, so changing one keeps the other as it was.
   */
  void setHorizontalGravity(int gravity) {
    layoutManager.setHorizontalGravity(gravity);
  }

  void setVerticalGravity(int gravity) {
    layoutManager.setVerticalGravity(gravity);
  }
}
