package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.SeekBar;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A horizontal slider from MinValue to MaxValue. Moving the thumb raises PositionChanged; with
 * ThumbEnabled false, touches do not move it.
 */
public class Slider extends AndroidViewComponent implements SeekBar.OnSeekBarChangeListener {
  private static final int STEPS = 1000;

  private final SeekBar seekbar;
  private float minValue = 10;
  private float maxValue = 50;
  private float thumbPosition = 30;
  boolean touchDisabled;

  public Slider(ComponentContainer container) {
    super(container);
    seekbar = new SeekBar(container.$context());
    seekbar.setMax(STEPS);
    seekbar.setOnSeekBarChangeListener(this);
    seekbar.setOnTouchListener(new SliderTouchListener(this));
    container.$add(this);
    updateSeekbar();
  }

  @Override
  public View getView() {
    return seekbar;
  }

  private void updateSeekbar() {
    float range = maxValue - minValue;
    seekbar.setProgress(range <= 0 ? 0 : Math.round((thumbPosition - minValue) / range * STEPS));
  }

  @SimpleProperty
  public float MinValue() {
    return minValue;
  }

  /** A minimum above the maximum raises the maximum; the thumb stays within the range. */
  @DesignerProperty
  @SimpleProperty
  public void MinValue(float value) {
    minValue = value;
    maxValue = Math.max(value, maxValue);
    ThumbPosition(thumbPosition);
  }

  @SimpleProperty
  public float MaxValue() {
    return maxValue;
  }

  @DesignerProperty
  @SimpleProperty
  public void MaxValue(float value) {
    maxValue = value;
    minValue = Math.min(value, minValue);
    ThumbPosition(thumbPosition);
  }

  @SimpleProperty
  public float ThumbPosition() {
    return thumbPosition;
  }

  @DesignerProperty
  @SimpleProperty
  public void ThumbPosition(float position) {
    thumbPosition = Math.max(minValue, Math.min(maxValue, position));
    updateSeekbar();
  }

  @SimpleProperty
  public boolean ThumbEnabled() {
    return !touchDisabled;
  }

  @DesignerProperty
  @SimpleProperty
  public void ThumbEnabled(boolean enabled) {
    touchDisabled = !enabled;
  }

  @SimpleEvent
  public void PositionChanged(float thumbPosition) {
    EventDispatcher.dispatchEvent(this, "PositionChanged", thumbPosition);
  }

  @Override
  public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    if (fromUser) {
      thumbPosition = minValue + (maxValue - minValue) * progress / STEPS;
      PositionChanged(thumbPosition);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar bar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar bar) {
  }
}
