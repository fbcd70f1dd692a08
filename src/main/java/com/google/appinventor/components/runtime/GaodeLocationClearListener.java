/*
 * When cleared, stops the location component's client from locating and then destroys it, in that
 * order.
 */
package com.google.appinventor.components.runtime;

class GaodeLocationClearListener implements OnClearListener {
    final GaodeLocation location;

    GaodeLocationClearListener(GaodeLocation location) {
        this.location = location;
    }

    @Override
    public void onClear() {
        location.locationClient.stopLocation();
        location.locationClient.onDestroy();
    }
}
