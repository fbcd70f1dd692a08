package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {
    final Slider slider;

    SliderTouchListener(Slider slider) {
      this.slider = slider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      // Returning true consumes the touch, so a disabled slider's thumb does not move.
      return slider.touchDisabled;
    }
  }
