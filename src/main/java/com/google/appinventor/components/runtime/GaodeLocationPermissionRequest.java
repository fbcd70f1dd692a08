/*
 * Continues a bulk permission request made for a GaodeLocation once every permission is granted.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

/**
 * Starts locating once the location and phone state permissions are granted.
 */
class GaodeLocationPermissionRequest extends BulkPermissionRequest {
  final GaodeLocation location;

  GaodeLocationPermissionRequest(GaodeLocation location, Component target, String methodName,
      String... permissions) {
    super(target, methodName, permissions);
    this.location = location;
  }

  @Override
  public void onGranted() {
    // The flag is static, so it is shared by every GaodeLocation instance.
    GaodeLocation.permissionGranted = true;
    location.startLocating();
  }
}
