/*
 * LinearLayout that, while it has no children and has both limits set, measures itself to those
 * limits clamped by the parent's measure specs. In every other case it measures normally.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;

class MeasureLimitedLinearLayout extends android.widget.LinearLayout {
  final LinearLayout layout;
  final Integer widthLimit;
  final Integer heightLimit;
  /**
   * EXACTLY returns the spec size, AT_MOST returns the smaller of the limit and the spec size, and
   * UNSPECIFIED returns the limit as is. For example, a limit of 200 under AT_MOST 150 gives 150.
   */
  private int clampMeasure(int measureSpec, int limit) {
    int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
    int measureSpecSize = View.MeasureSpec.getSize(measureSpec);
    if (measureSpecMode == MeasureSpec.EXACTLY) {
      limit = measureSpecSize;
    } else if (measureSpecMode == MeasureSpec.AT_MOST) {
      limit = Math.min(limit, measureSpecSize);
    }
    return limit;
  }
  MeasureLimitedLinearLayout(LinearLayout layout, Context context, Integer widthLimit, Integer heightLimit) {
    super(context);
    this.layout = layout;
    this.widthLimit = widthLimit;
    this.heightLimit = heightLimit;
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Without both limits there is nothing to clamp to.
    if (widthLimit == null || heightLimit == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Once children exist, their sizes decide the measurement.
    if (getChildCount() != 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int measureWidth = clampMeasure(widthMeasureSpec, widthLimit);
    int measureHeight = clampMeasure(heightMeasureSpec, heightLimit);

    setMeasuredDimension(measureWidth, measureHeight);
  }
}
