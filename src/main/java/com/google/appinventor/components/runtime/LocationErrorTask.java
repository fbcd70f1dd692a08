/*
 * Reports a failed location update to the GaodeLocation component's OnError event, passing the
 * location's error code and message under the name onLocationChanged.
 */
package com.google.appinventor.components.runtime;

import com.amap.api.location.AMapLocation;

class LocationErrorTask implements Runnable {
    final GaodeLocation owner;
    final AMapLocation location;

    LocationErrorTask(GaodeLocation owner, AMapLocation location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        owner.OnError("onLocationChanged", location.getErrorCode(), location.getErrorInfo());
    }
}
