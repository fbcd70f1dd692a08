/*
 * On a grant it sets the static FingerprintSensor flag and runs Authenticate again. On a denial it
 * reports a permission-denied event for Authenticate with the fingerprint permission.
 */
package com.google.appinventor.components.runtime;

class FingerprintPermissionHandler
  implements PermissionResultHandler
{
  final FingerprintSensor sensor;

  FingerprintPermissionHandler(FingerprintSensor sensor)
  {
    this.sensor = sensor;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted)
  {
    if (granted) {
      FingerprintSensor.havePermission = true;
      this.sensor.Authenticate();
    }
    else {
      this.sensor.form.dispatchPermissionDeniedEvent(this.sensor, "Authenticate", "android.permission.USE_FINGERPRINT");
    }
  }
}
