package com.google.appinventor.components.runtime;

class FingerprintPermissionHandler
  implements PermissionResultHandler
{
  final FingerprintSensor sensor;

  FingerprintPermissionHandler(FingerprintSensor paramFingerprintSensor)
  {
    this.sensor = paramFingerprintSensor;
  }

  @Override
  public void HandlePermissionResponse(String paramString, boolean paramBoolean)
  {
    // The static flag is set before Authenticate is retried. On denial, the event is attributed to
    // Authenticate.
    if (paramBoolean) {
      FingerprintSensor.havePermission = true;
      this.sensor.Authenticate();
    }
    else {
      this.sensor.form.dispatchPermissionDeniedEvent(this.sensor, "Authenticate", "android.permission.USE_FINGERPRINT");
    }
  }
}
