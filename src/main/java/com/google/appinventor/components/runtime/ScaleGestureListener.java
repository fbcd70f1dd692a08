/*
 * Adapts Android's ScaleGestureDetector callbacks to the MultiGestureDetector's pinch events,
 * turning each focus point from pixels into dp by dividing by the form's density. onScaleBegin
 * records the starting span that every later onScale divides by.
 */
package com.google.appinventor.components.runtime;

import android.view.ScaleGestureDetector;

/**
 * Raises a MultiGestureDetector's ScaleBegin, Scale and ScaleEnd for a pinch. Scale reports the
 * distance between the fingers as a percentage of the distance at the start; the focus is in dp.
 */
class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
  final MultiGestureDetector detector;
  private float startSpan;

  ScaleGestureListener(MultiGestureDetector detector) {
    this.detector = detector;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
    // This span is the baseline for every Scale percentage until the next gesture begins.
    startSpan = scaleDetector.getCurrentSpan();
    float density = detector.form.deviceDensity();
    detector.ScaleBegin(scaleDetector.getFocusX() / density, scaleDetector.getFocusY() / density);
    // Returning true lets the detector go on to deliver onScale and onScaleEnd for this gesture.
    return true;
  }

  @Override
  public boolean onScale(ScaleGestureDetector scaleDetector) {
    float density = detector.form.deviceDensity();
    // Example: a start span of 200 px and a current span of 300 px give 150; a zero start span
    // reports 100 instead of dividing by zero.
    float percent = startSpan > 0 ? scaleDetector.getCurrentSpan() / startSpan * 100 : 100;
    detector.Scale(percent, scaleDetector.getFocusX() / density,
        scaleDetector.getFocusY() / density);
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector scaleDetector) {
    float density = detector.form.deviceDensity();
    detector.ScaleEnd(scaleDetector.getFocusX() / density, scaleDetector.getFocusY() / density);
  }
}
