package com.google.appinventor.components.runtime;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {
    final WebViewer.FileSelectorListener outer;
    final WebViewer.GeolocationPromptHandlerBase permissionHandler;

    GeolocationChromeClient(WebViewer.FileSelectorListener fileSelectorListener, WebViewer.GeolocationPromptHandlerBase geolocationPromptHandler) {
        this.outer = fileSelectorListener;
        this.permissionHandler = geolocationPromptHandler;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The WebView callback is wrapped before it goes to the prompt handler, which decides
        // whether the origin gets location access.
        this.permissionHandler.showPrompt(origin, new GeolocationCallbackAdapter(this, callback));
    }
}
