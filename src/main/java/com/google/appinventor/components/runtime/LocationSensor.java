/*
 * A LocationSensor that stores a provider name only after the location permission check passes.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * Android's location provider by name; choosing one first needs the location permissions.
 */
public class LocationSensor extends AndroidNonvisibleComponent {
  private String providerName = "";

  public LocationSensor(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public String ProviderName() {
    return providerName;
  }

  @SimpleProperty
  public void ProviderName(String providerName) {
    // Only fine location is checked. While it is denied, the name is not stored and ProviderName()
    // keeps returning the old value until the permission flow calls this setter again.
    if (form.isDeniedPermission("android.permission.ACCESS_FINE_LOCATION")) {
      // Asking is posted to the UI thread, so the setter returns before any permission dialog
      // appears.
      form.runOnUiThread(new LocationPermissionAsker(this, this, providerName));
      return;
    }
    this.providerName = providerName;
  }
}
