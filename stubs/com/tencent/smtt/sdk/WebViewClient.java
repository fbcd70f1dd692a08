// Stand-in for the Tencent X5 SDK (not served by Maven Central): page-load callbacks of an X5 WebView.
// The defaults do nothing and let the engine load every URL itself.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon) {
  }

  public void onPageFinished(WebView view, String url) {
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    handler.cancel();
  }

  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    return shouldInterceptRequest(view, request.getUrl().toString());
  }

  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    return null;
  }

  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return shouldOverrideUrlLoading(view, request.getUrl().toString());
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
}
