/*
 * Implements the WebViewer settings proxy by forwarding each call, with its argument unchanged, to
 * the one Android WebSettings object given at construction. The viewer can therefore configure its
 * system engine through a single interface.
 */
package com.google.appinventor.components.runtime;

import android.webkit.WebSettings;

class WebSettingsApplier implements WebViewer.WebSettingsProxy {
  final WebViewer.SystemEngine engine;
  final WebSettings settings;

  WebSettingsApplier(WebViewer.SystemEngine engine, WebSettings webSettings) {
    this.engine = engine;
    this.settings = webSettings;
  }

  @Override
  public void setMixedContentMode(int mode) {
    // The mode is passed as given and should be one of WebSettings' mixed-content constants.
    settings.setMixedContentMode(mode);
  }

  @Override
  public void setDatabasePath(String absolutePath) {
    settings.setDatabasePath(absolutePath);
  }

  @Override
  public void setJavaScriptEnabled(boolean enable) {
    // Controls whether loaded pages can run JavaScript; the automatic window-opening setting
    // further down only applies to JavaScript.
    settings.setJavaScriptEnabled(enable);
  }

  @Override
  public void setSupportMultipleWindows(boolean enable) {
    settings.setSupportMultipleWindows(enable);
  }

  @Override
  public void setBuiltInZoomControls(boolean visible) {
    settings.setBuiltInZoomControls(visible);
  }

  @Override
  public void setLoadWithOverviewMode(boolean overview) {
    settings.setLoadWithOverviewMode(overview);
  }

  @Override
  public void setSupportZoom(boolean support) {
    settings.setSupportZoom(support);
  }

  @Override
  public void setDisplayZoomControls(boolean enabled) {
    settings.setDisplayZoomControls(enabled);
  }

  @Override
  public void enablePluginsOnDemand() {
    // Unlike the other methods it takes no value and always sets the plugin state to ON_DEMAND.
    settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
  }

  @Override
  public void setCacheMode(int mode) {
    // As with mixed content, mode is an int from WebSettings' cache-mode constants and is not
    // checked here.
    settings.setCacheMode(mode);
  }

  @Override
  public void setGeolocationDatabasePath(String absolutePath) {
    settings.setGeolocationDatabasePath(absolutePath);
  }

  @Override
  public void setSavePassword(boolean save) {
    settings.setSavePassword(save);
  }

  @Override
  public void setDatabaseEnabled(boolean enabled) {
    settings.setDatabaseEnabled(enabled);
  }

  @Override
  public void setAllowFileAccess(boolean access) {
    settings.setAllowFileAccess(access);
  }

  @Override
  public void setDomStorageEnabled(boolean enable) {
    settings.setDomStorageEnabled(enable);
  }

  @Override
  public void setGeolocationEnabled(boolean enable) {
    settings.setGeolocationEnabled(enable);
  }

  @Override
  public void setUseWideViewPort(boolean useViewPort) {
    settings.setUseWideViewPort(useViewPort);
  }

  @Override
  public void setJavaScriptCanOpenWindowsAutomatically(boolean autoOpen) {
    settings.setJavaScriptCanOpenWindowsAutomatically(autoOpen);
  }
}
