/*
 * TakePicture either sends a request for the CAMERA permission and returns, or starts the
 * image-capture intent.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * Opens the device's camera app to take a picture, once the camera permission is granted.
 */
public class Camera extends AndroidNonvisibleComponent {
  static boolean permissionGranted;

  public Camera(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void TakePicture() {
    if (!permissionGranted) {
      // permissionGranted is static, so its value holds for every Camera instance; the request
      // gets this component and the method name.
      form.askPermission(new CameraPermissionRequest(this, this, "TakePicture",
          Manifest.permission.CAMERA));
      return;
    }
    form.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
  }
}
