/*
 * On destroy, stops the location client's updates and then calls the client's own onDestroy, so
 * location work ends before the client is released.
 */
package com.google.appinventor.components.runtime;

class GaodeLocationDestroyListener implements OnDestroyListener {
    final GaodeLocation location;

    GaodeLocationDestroyListener(GaodeLocation location) {
        this.location = location;
    }

    public void onDestroy() {
        this.location.locationClient.stopLocation();
        this.location.locationClient.onDestroy();
    }
}
