/*
 * Delivers a location update on whichever thread runs it. It can fire the GaodeLocation
 * LocationChanged event, then passes the raw AMapLocation to each registered listener.
 */
package com.google.appinventor.components.runtime;

import com.amap.api.location.AMapLocation;

class LocationChangedNotifier implements Runnable {
  final GaodeLocation location;
  final boolean fireEvent;
  final AMapLocation aMapLocation;

  LocationChangedNotifier(GaodeLocation gaodeLocation, boolean fireEvent, AMapLocation aMapLocation) {
    this.location = gaodeLocation;
    this.fireEvent = fireEvent;
    this.aMapLocation = aMapLocation;
  }

  public void run() {
    // When fireEvent is false, only the listeners are told.
    if (this.fireEvent) {
      // The event reads the component's fields when run executes, not the values in aMapLocation.
      this.location.LocationChanged(this.location.latitude, this.location.longitude, this.location.altitude, this.location.speed);
    }
    for (LocationSensorListener locationSensorListener : this.location.listeners) {
      locationSensorListener.onLocationChanged(this.aMapLocation);
    }
  }
}
