/*
 * Web chrome client that forwards a page's geolocation permission request to a prompt handler. The
 * platform callback is wrapped in a GeolocationCallbackAdapter and passed on with the requesting
 * origin, so the handler answers through the adapter rather than the raw callback.
 */
package com.google.appinventor.components.runtime;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {
    final WebViewer.SystemEngine engine;
    final WebViewer.GeolocationPrompt permissionHandler;

    GeolocationChromeClient(WebViewer.SystemEngine engine, WebViewer.GeolocationPrompt geolocationPrompt) {
        this.engine = engine;
        this.permissionHandler = geolocationPrompt;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.permissionHandler.showPrompt(origin, new GeolocationCallbackAdapter(this, callback));
    }
}
