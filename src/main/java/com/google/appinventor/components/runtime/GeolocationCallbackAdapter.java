package com.google.appinventor.components.runtime;

import android.webkit.GeolocationPermissions;

/**
 * Bridges the WebViewer permission handler to the WebView's geolocation callback.
 */
class GeolocationCallbackAdapter implements WebViewer.GeolocationCallback {
    final GeolocationPermissions.Callback callback;
    final GeolocationChromeClient owner;

    GeolocationCallbackAdapter(GeolocationChromeClient i, GeolocationPermissions.Callback callback2) {
        this.owner = i;
        this.callback = callback2;
    }

    @Override
    public void invokeCallback(String str, boolean z, boolean z2) {
        // Origin, allow and retain flags are passed through unchanged.
        this.callback.invoke(str, z, z2);
    }
}
