/*
 * The permission request that LocationPermissionAsker builds for a LocationSensor, holding the
 * asker so the requested name can be reached after the grant.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

/**
 * Chooses the sensor's provider again once the location permissions are granted.
 */
class LocationPermissionRequest extends BulkPermissionRequest {
  final LocationPermissionAsker request;

  LocationPermissionRequest(LocationPermissionAsker request, LocationSensor target,
      String methodName, String... permissions) {
    super(target, methodName, permissions);
    this.request = request;
  }

  @Override
  public void onGranted() {
    // Calls the setter again instead of writing the field, so the denied check runs once more with
    // the requested name; if the permission is still denied, it asks again.
    request.sensor.ProviderName(request.providerName);
  }
}
