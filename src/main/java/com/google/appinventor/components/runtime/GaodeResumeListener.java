/*
 * On resume, restarts location updates only when permission is granted, the component is
 * initialized with an API key, restart was requested at construction, and timeInterval is
 * positive.
 */
package com.google.appinventor.components.runtime;

class GaodeResumeListener implements OnResumeListener {
   
	final GaodeLocation location;
	final boolean restart;

   GaodeResumeListener(GaodeLocation location, boolean restart) {
      this.location = location;
      this.restart = restart;
   }

   @Override
   public void onResume() {
      if(GaodeLocation.permissionGranted && this.location.initialized && this.location.apiKeySet && this.restart && this.location.timeInterval > 0) {
         this.location.locationClient.startLocation();
      }

   }
}
