/*
 * Starts the SoundSensor once recording permission is granted, or reports the denial to the form.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;

class SoundPermissionHandler implements PermissionResultHandler {
    final SoundSensor sensor;

    SoundPermissionHandler(SoundSensor sensor) {
      this.sensor = sensor;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
      if (granted) {
        // The flag is static, so it is set for every SoundSensor before start() runs again.
        SoundSensor.permissionGranted = true;
        sensor.start();
      } else {
        // Always reported as a denial of RECORD_AUDIO for "Start", whatever permission was passed
        // in.
        sensor.form.dispatchPermissionDeniedEvent(sensor, "Start",
            Manifest.permission.RECORD_AUDIO);
      }
    }
  }
