// Stand-in for the Tencent X5 SDK (not served by Maven Central): the X5 settings, applied to the
// wrapped Android WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
  public enum PluginState { ON, ON_DEMAND, OFF }

  private final android.webkit.WebSettings settings;

  WebSettings(android.webkit.WebSettings settings) {
    this.settings = settings;
  }

  public void setMixedContentMode(int mode) {
    settings.setMixedContentMode(mode);
  }

  public void setDatabasePath(String path) {
    settings.setDatabasePath(path);
  }

  public void setJavaScriptEnabled(boolean enabled) {
    settings.setJavaScriptEnabled(enabled);
  }

  public void setSupportMultipleWindows(boolean support) {
    settings.setSupportMultipleWindows(support);
  }

  public void setBuiltInZoomControls(boolean enabled) {
    settings.setBuiltInZoomControls(enabled);
  }

  public void setLoadWithOverviewMode(boolean overview) {
    settings.setLoadWithOverviewMode(overview);
  }

  public void setSupportZoom(boolean support) {
    settings.setSupportZoom(support);
  }

  public void setDisplayZoomControls(boolean enabled) {
    settings.setDisplayZoomControls(enabled);
  }

  public void setPluginState(PluginState state) {
    settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
  }

  public void setCacheMode(int mode) {
    settings.setCacheMode(mode);
  }

  public void setGeolocationDatabasePath(String path) {
    settings.setGeolocationDatabasePath(path);
  }

  public void setSavePassword(boolean save) {
    settings.setSavePassword(save);
  }

  public void setDatabaseEnabled(boolean enabled) {
    settings.setDatabaseEnabled(enabled);
  }

  public void setAllowFileAccess(boolean allow) {
    settings.setAllowFileAccess(allow);
  }

  public void setDomStorageEnabled(boolean enabled) {
    settings.setDomStorageEnabled(enabled);
  }

  public void setGeolocationEnabled(boolean enabled) {
    settings.setGeolocationEnabled(enabled);
  }

  public void setUseWideViewPort(boolean use) {
    settings.setUseWideViewPort(use);
  }

  public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) {
    settings.setJavaScriptCanOpenWindowsAutomatically(allow);
  }
}
