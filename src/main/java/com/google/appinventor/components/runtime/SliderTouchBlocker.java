/*
 * Returning true consumes each touch while thumbEnabled is false, so the slider's own touch
 * handling is skipped until the thumb is enabled again.
 */
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchBlocker implements View.OnTouchListener {
    final VerticalSilder slider;

    SliderTouchBlocker(VerticalSilder slider) {
        this.slider = slider;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return !this.slider.thumbEnabled;
    }
}
