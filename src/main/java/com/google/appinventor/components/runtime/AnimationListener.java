/*
 * Single-method callback; the implementer receives a loop number when a loop of the animation
 * ends.
 */
package com.google.appinventor.components.runtime;

/**
 * Told by an AnimationPlayer each time its animation finishes a loop.
 */
interface AnimationListener {
  void onAnimationCompleted(int loop);
}
