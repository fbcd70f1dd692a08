/*
 * Turns rotation gesture callbacks into MultiGestureDetector Rotate events. Length and focus are
 * divided by the form's device density, and the last reported angle is kept so that small changes
 * are skipped.
 */
package com.google.appinventor.components.runtime;

class RotateGestureListener implements RotationGestureDetector.RotationGestureListener {
  final MultiGestureDetector detector;
  private float lastAngle;

  RotateGestureListener(MultiGestureDetector multiGestureDetector) {
    this.detector = multiGestureDetector;
    this.lastAngle = 0.0f;
  }

  @Override
  public boolean onRotationStart(RotationGestureDetector rotationGestureDetector) {
    // Each new gesture starts again from an angle of 0.
    this.lastAngle = 0.0f;
    this.detector.RotateBegin(rotationGestureDetector.getRotationLength() / this.detector.form.deviceDensity(), rotationGestureDetector.getRotationFocus() / this.detector.form.deviceDensity());
    return true;
  }

  @Override
  public void onRotationEnd(RotationGestureDetector rotationGestureDetector) {
    this.detector.RotateEnd(rotationGestureDetector.getRotationLength() / this.detector.form.deviceDensity(), rotationGestureDetector.getRotationFocus() / this.detector.form.deviceDensity());
  }

  @Override
  public boolean onRotationUpdate(RotationGestureDetector rotationGestureDetector) {
    // Subtracting lastAngle back out means the test below checks only the detector's own angle.
    float rotationAngle = this.lastAngle - rotationGestureDetector.getRotationAngle();
    // Example: with lastAngle 0 and a detector angle of 2, Rotate gets -2 and lastAngle becomes
    // -2. A next detector angle of 0.3 gives a difference of 0.3, so nothing is reported and
    // lastAngle stays the same.
    if (Math.abs(rotationAngle - this.lastAngle) > 0.5d) {
      this.detector.Rotate(rotationAngle, rotationGestureDetector.getRotationLength() / this.detector.form.deviceDensity(), rotationGestureDetector.getRotationFocus() / this.detector.form.deviceDensity());
      this.lastAngle = rotationAngle;
    }
    return true;
  }
}
