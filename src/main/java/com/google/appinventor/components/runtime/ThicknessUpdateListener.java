/*
 * Copies each animated Float value into the PaintView's thickness and redraws it.
 */
package com.google.appinventor.components.runtime;

import android.animation.ValueAnimator;

class ThicknessUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The view whose thickness field the animation writes.
     */
    final PaintView animatedView;

    ThicknessUpdateListener(PaintView view) {
        animatedView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; invalidate redraws with the new thickness.
        animatedView.thickness = ((Float) animation.getAnimatedValue()).floatValue();
        animatedView.invalidate();
    }
}
