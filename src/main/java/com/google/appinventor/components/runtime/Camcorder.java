/*
 * RecordVideo either sends a request for the CAMERA and RECORD_AUDIO permissions and returns, or
 * starts the video-capture intent.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * Opens the device's camera app to record a video, once the camera and record permissions are
 * granted.
 */
public class Camcorder extends AndroidNonvisibleComponent {
  static boolean havePermission;

  public Camcorder(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void RecordVideo() {
    if (!havePermission) {
      // havePermission is static, so its value holds for every Camcorder instance; the request
      // gets this component and the method name.
      form.askPermission(new CamcorderPermissionRequest(this, this, "RecordVideo",
          Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
      return;
    }
    form.startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
  }
}
