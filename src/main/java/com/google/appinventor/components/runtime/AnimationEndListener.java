package com.google.appinventor.components.runtime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener tied to a PaintView that holds the fade direction and a completion Runnable;
 * onAnimationEnd is declared native.
 */
class AnimationEndListener extends AnimatorListenerAdapter {
  final PaintView owner;
  final boolean fadeIn;
  final Runnable onEnd;
  /**
   * Becomes true on cancel and is never reset within this class.
   */
  boolean cancelled = false;
  
  AnimationEndListener(PaintView owner, boolean fadeIn, Runnable onComplete) {
    this.owner = owner;
    this.fadeIn = fadeIn;
    this.onEnd = onComplete;
  }
  
  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }
  
  @Override
  public native void onAnimationEnd(Animator animation);
}
