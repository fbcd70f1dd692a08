package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class SpacerView extends View {
  final Spacer spacer;

  SpacerView(Spacer spacer, Context context) {
    super(context);
    this.spacer = spacer;
  }

  /**
   * AT_MOST caps the desired size, EXACTLY uses the given size, and UNSPECIFIED uses the desired
   * size. A desired 0 under AT_MOST 200 gives 0.
   */
  private int measureDimension(int desired, int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);
    if (mode != MeasureSpec.AT_MOST) {
      return mode != MeasureSpec.EXACTLY ? desired : size;
    } else {
      return Math.min(desired, size);
    }
  }

  /**
   * Without a background nothing is drawn at all.
   */
  public void draw(Canvas canvas) {
    if (getBackground() != null) {
      super.draw(canvas);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec), measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
  }
}
