// Stand-in for the Tencent X5 SDK (not served by Maven Central): the page's requests to the browser
// (geolocation, file choosing). The defaults refuse them.
package com.tencent.smtt.sdk;

import android.net.Uri;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {
  public abstract static class FileChooserParams {
    public abstract String[] getAcceptTypes();

    public abstract CharSequence getTitle();
  }

  public void onGeolocationPermissionsShowPrompt(String origin,
      GeolocationPermissionsCallback callback) {
    // Android's default never calls the callback; here the page gets an unretained refusal at
    // once.
    callback.invoke(origin, false, false);
  }

  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
      FileChooserParams params) {
    return false;
  }

  public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
    callback.onReceiveValue(null);
  }
}
