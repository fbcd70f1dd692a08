/*
 * A Runnable that LocationSensor posts to the UI thread while fine location is denied; it carries
 * the requested provider name so the permission request can apply it once permission is granted.
 */
package com.google.appinventor.components.runtime;

class LocationPermissionAsker implements Runnable {
    /**
     * When built by LocationSensor.ProviderName, both fields refer to the same sensor; run uses
     * only sensor.
     */
    final LocationSensor outerSensor;

    final LocationSensor sensor;

    final String providerName;

    LocationPermissionAsker(LocationSensor outerSensor, LocationSensor sensor, String providerName) {
        this.outerSensor = outerSensor;
        this.sensor = sensor;
        this.providerName = providerName;
    }

    /**
     * Asks for both coarse and fine location through the sensor's form. This runnable, the sensor
     * and the name "RefreshProvider" go to the request.
     */
    public void run() {
        this.sensor.form.askPermission(new LocationPermissionRequest(this, this.sensor, "RefreshProvider", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"));
    }
}
