/*
 * Wraps a SeekBar as a component; the SliderTouchListener installed in the constructor is given
 * this component, and ThumbEnabled only stores the inverted flag in touchDisabled.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.SeekBar;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A horizontal slider. With ThumbEnabled false, touches do not move its thumb.
 */
public class Slider extends AndroidViewComponent {
  private final SeekBar seekbar;
  boolean touchDisabled;

  public Slider(ComponentContainer container) {
    super(container);
    seekbar = new SeekBar(container.$context());
    seekbar.setOnTouchListener(new SliderTouchListener(this));
    // The component adds itself to its container only after its view and touch listener exist.
    container.$add(this);
  }

  @Override
  public View getView() {
    return seekbar;
  }

  @DesignerProperty
  @SimpleProperty
  public void ThumbEnabled(boolean enabled) {
    touchDisabled = !enabled;
  }
}
