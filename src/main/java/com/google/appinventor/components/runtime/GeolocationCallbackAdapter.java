/*
 * Bridges WebViewer's GeolocationCallback to the WebView's GeolocationPermissions.Callback, so a
 * permission decision reaches the WebView with origin, allow and retain passed through unchanged.
 */
package com.google.appinventor.components.runtime;

import android.webkit.GeolocationPermissions;

class GeolocationCallbackAdapter implements WebViewer.GeolocationCallback {
    final GeolocationPermissions.Callback callback;
    final GeolocationChromeClient owner;

    GeolocationCallbackAdapter(GeolocationChromeClient owner, GeolocationPermissions.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void invokeCallback(String origin, boolean allow, boolean retain) {
        this.callback.invoke(origin, allow, retain);
    }
}
