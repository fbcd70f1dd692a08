/*
 * Handles the affirmative button of the location prompt for one page origin.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.content.DialogInterface;

/**
 * The "allow" answer to a page's location request: allowed at once when the app holds the
 * location permission, else after asking for it (GeolocationPermissionHandler).
 */
class GeolocationPromptClickListener implements DialogInterface.OnClickListener {
  final WebViewer.GeolocationPrompt state;
  final WebViewer.GeolocationCallback handler;
  final String origin;

  GeolocationPromptClickListener(WebViewer.GeolocationPrompt state,
      WebViewer.GeolocationCallback handler, String origin) {
    this.state = state;
    this.handler = handler;
    this.origin = origin;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // When the app already holds the permission, the page is answered at once, and retain true
    // keeps the answer for the origin.
    if (state.granted) {
      handler.invokeCallback(origin, true, true);
    } else {
      // Otherwise the runtime asks for ACCESS_FINE_LOCATION and hands this listener to
      // GeolocationPermissionHandler, which continues after the user answers.
      state.component.form.askPermission(Manifest.permission.ACCESS_FINE_LOCATION,
          new GeolocationPermissionHandler(this));
    }
  }
}
