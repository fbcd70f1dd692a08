/*
 * Animates a SwipeRefreshContainer's progress down from 1 to 0, so an interpolated time of 0.5
 * gives a progress of 0.5.
 */
package com.google.appinventor.components.runtime;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {
  final SwipeRefreshContainer layout;

  ProgressAnimation(SwipeRefreshContainer refreshLayout) {
    this.layout = refreshLayout;
  }

  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    this.layout.setProgress(1.0f - interpolatedTime);
  }
}
