/*
 * Wraps the X5 engine's callback so the prompt and permission code can answer through
 * WebViewer.GeolocationCallback.
 */
package com.google.appinventor.components.runtime;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * Bridges the WebViewer permission handler to the X5 engine's geolocation callback.
 */
class GeolocationPromptCallback implements WebViewer.GeolocationCallback {
  final FileChooserClient owner;
  final GeolocationPermissionsCallback callback;

  GeolocationPromptCallback(FileChooserClient owner, GeolocationPermissionsCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void invokeCallback(String origin, boolean allow, boolean retain) {
    // Passes on the origin, whether location is allowed, and whether the engine keeps the answer
    // for later requests from that origin.
    callback.invoke(origin, allow, retain);
  }
}
