/*
 * Stops location updates when the activity pauses.
 */
package com.google.appinventor.components.runtime;

/** 
 * 停止获取当前位置数据
 */
class GaodeLocationPauseListener implements OnPauseListener {
    final GaodeLocation location;

    GaodeLocationPauseListener(GaodeLocation location) {
      this.location = location;
    }

    @Override
    public void onPause() {
      // Updates are stopped on every pause; nothing here restarts them on resume.
      location.locationClient.stopLocation();
    }
  }
