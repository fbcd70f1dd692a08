/*
 * Click listener that carries a PaintView, a ValueAnimator and a completion Runnable; onClick is
 * native, so the click handling is not written in Java.
 */
package com.google.appinventor.components.runtime;

import android.animation.ValueAnimator;
import android.view.View;

class ClickAnimationListener implements View.OnClickListener {
  final PaintView owner;
  final ValueAnimator animator;
  final Runnable onComplete;
  
  ClickAnimationListener(PaintView owner, ValueAnimator animator, Runnable onComplete) {
    this.owner = owner;
    this.animator = animator;
    this.onComplete = onComplete;
  }
  
  @Override
  public native void onClick(View v);
}
