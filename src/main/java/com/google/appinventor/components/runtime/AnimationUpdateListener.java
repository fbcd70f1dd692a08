/*
 * Feeds each animation frame's value into an AnimatedDrawable. The animated float is first
 * recorded for the given state and then applied to it. Last, the drawable is invalidated so it
 * redraws with the new progress.
 */
package com.google.appinventor.components.runtime;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final AnimatedDrawable view;
    final AnimatedDrawable.AnimState state;
    
    AnimationUpdateListener(final AnimatedDrawable view, final AnimatedDrawable.AnimState state) {
        this.view = view;
        this.state = state;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values; any other value type throws
        // ClassCastException.
        final float floatValue = (Float)valueAnimator.getAnimatedValue();
        this.view.updateProgress(floatValue, this.state);
        this.view.applyProgress(floatValue, this.state, false);
        this.view.invalidateSelf();
    }
}
