/*
 * Implements the viewer's settings interface by forwarding each call, with its argument unchanged,
 * to one SDK WebSettings instance. This lets the viewer configure that engine through the same
 * interface methods. No method converts or checks the values, so the SDK's own rules on each value
 * apply.
 */
package com.google.appinventor.components.runtime;

import com.tencent.smtt.sdk.WebSettings;

class WebSettingsAdapter implements WebViewer.SettingsAccessor
{
    final WebViewer.X5Engine component;
    /**
     * Every method writes to this one settings object, so changes affect whichever view owns it.
     */
    final WebSettings settings;
    
    WebSettingsAdapter(final WebViewer.X5Engine component, final WebSettings settings) {
        super();
        this.component = component;
        this.settings = settings;
    }
    
    /**
     * The int goes through unchecked; valid values are the SDK's mixed content mode constants.
     */
    @Override
    public void setMixedContentMode(final int mixedContentMode) {
        this.settings.setMixedContentMode(mixedContentMode);
    }
    
    @Override
    public void setDatabasePath(final String databasePath) {
        this.settings.setDatabasePath(databasePath);
    }
    
    @Override
    public void setJavaScriptEnabled(final boolean javaScriptEnabled) {
        this.settings.setJavaScriptEnabled(javaScriptEnabled);
    }
    
    @Override
    public void setSupportMultipleWindows(final boolean supportMultipleWindows) {
        this.settings.setSupportMultipleWindows(supportMultipleWindows);
    }
    
    @Override
    public void setBuiltInZoomControls(final boolean builtInZoomControls) {
        this.settings.setBuiltInZoomControls(builtInZoomControls);
    }
    
    @Override
    public void setLoadWithOverviewMode(final boolean loadWithOverviewMode) {
        this.settings.setLoadWithOverviewMode(loadWithOverviewMode);
    }
    
    @Override
    public void setSupportZoom(final boolean supportZoom) {
        this.settings.setSupportZoom(supportZoom);
    }
    
    @Override
    public void setDisplayZoomControls(final boolean displayZoomControls) {
        this.settings.setDisplayZoomControls(displayZoomControls);
    }
    
    /**
     * Takes no argument: the plugin state is set to the SDK's on-demand constant rather than to a
     * value chosen by the caller.
     */
    @Override
    public void enablePluginsOnDemand() {
        this.settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }
    
    /**
     * The int goes through unchecked; valid values are the SDK's cache mode constants.
     */
    @Override
    public void setCacheMode(final int cacheMode) {
        this.settings.setCacheMode(cacheMode);
    }
    
    /**
     * The path is handed over as given, so the caller must supply a location the app can use.
     */
    @Override
    public void setGeolocationDatabasePath(final String geolocationDatabasePath) {
        this.settings.setGeolocationDatabasePath(geolocationDatabasePath);
    }
    
    @Override
    public void setSavePassword(final boolean savePassword) {
        this.settings.setSavePassword(savePassword);
    }
    
    @Override
    public void setDatabaseEnabled(final boolean databaseEnabled) {
        this.settings.setDatabaseEnabled(databaseEnabled);
    }
    
    @Override
    public void setAllowFileAccess(final boolean allowFileAccess) {
        this.settings.setAllowFileAccess(allowFileAccess);
    }
    
    @Override
    public void setDomStorageEnabled(final boolean domStorageEnabled) {
        this.settings.setDomStorageEnabled(domStorageEnabled);
    }
    
    @Override
    public void setGeolocationEnabled(final boolean geolocationEnabled) {
        this.settings.setGeolocationEnabled(geolocationEnabled);
    }
    
    @Override
    public void setUseWideViewPort(final boolean useWideViewPort) {
        this.settings.setUseWideViewPort(useWideViewPort);
    }
    
    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(final boolean javaScriptCanOpenWindowsAutomatically) {
        this.settings.setJavaScriptCanOpenWindowsAutomatically(javaScriptCanOpenWindowsAutomatically);
    }
}
