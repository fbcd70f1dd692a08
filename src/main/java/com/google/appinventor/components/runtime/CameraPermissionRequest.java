/*
 * When the bulk request reports that permissions were granted, records the grant in Camera's
 * static flag and then calls TakePicture on the stored camera.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

class CameraPermissionRequest extends BulkPermissionRequest {
  final Camera camera;

  CameraPermissionRequest(Camera camera, Component requestTarget, String methodName,
      String... permissions) {
    super(requestTarget, methodName, permissions);
    this.camera = camera;
  }

  @Override
  public void onGranted() {
    Camera.permissionGranted = true;
    camera.TakePicture();
  }
}
