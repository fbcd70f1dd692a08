/*
 * Connects a web viewer's WebView to the component's event callbacks and answers some requests
 * itself. URLs on the host localhost are served from the form's assets. When the callbacks ask for
 * it, GET requests are fetched again with URLConnection so that applyRequestHeaders can set their
 * headers. Page start, finish, error, history and URL-override callbacks are forwarded to
 * ViewerEvents, which also decides SSL handling and history clearing.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.google.appinventor.components.runtime.util.ErrorMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

class WebViewerWebClient extends WebViewClient {
  final WebViewer.SystemEngine engine;
  final WebViewer.ViewerEvents callbacks;

  WebViewerWebClient(WebViewer.SystemEngine engine, WebViewer.ViewerEvents callbacks) {
    this.engine = engine;
    this.callbacks = callbacks;
  }

  private WebResourceResponse loadAsset(String assetName) {
    try {
      InputStream stream = engine.form.openAsset(assetName);
      Map<String, String> headers = new HashMap<String, String>();
      headers.put("Access-Control-Allow-Origin", "localhost");
      String mime = URLConnection.getFileNameMap().getContentTypeFor(assetName);
      String encoding = mime != null && (mime.startsWith("text/") ||
          mime.equals("application/javascript")) ? "UTF-8" : null;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return new WebResourceResponse(mime, encoding, 200,
            "OK", headers, stream);
      } else {
        return new WebResourceResponse(mime, encoding, stream);
      }
    } catch(IOException e) {
      InputStream stream = new ByteArrayInputStream("404 Not Found".getBytes());
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return new WebResourceResponse("text/plain", "UTF-8", 404,
            "Not Found", null, stream);
      } else {
        return new WebResourceResponse("text/plain", "UTF-8", stream);
      }
    }
  }

  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    super.doUpdateVisitedHistory(view, url, isReload);
    // This is checked after every history update, so history keeps being cleared as pages are
    // visited while the flag is set.
    if(callbacks.shouldClearHistory()) {
      view.clearHistory();
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    callbacks.onPageFinished(url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    callbacks.onPageStarted(url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    callbacks.onReceivedError(errorCode, description, failingUrl);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // When allowed, proceed is looked up and invoked by reflection, and any exception from it is
    // ignored. Otherwise the load is cancelled and reported through onReceivedError with the
    // WebView's current URL.
    if(callbacks.shouldProceedOnSslError()) {
      try {
        SslErrorHandler.class.getMethod("proceed").invoke(handler);
      } catch(Exception ex) {}
    } else {
      handler.cancel();
      callbacks.onReceivedError(ErrorMessages.ERROR_WEBVIEW_SSL_ERROR, ErrorMessages.formatMessage
          (ErrorMessages.ERROR_WEBVIEW_SSL_ERROR), view.getUrl());
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    String url = request.getUrl().toString();
    if("localhost".equals(request.getUrl().getAuthority())) {
      return loadAsset(url.substring(url.indexOf("//localhost/") + 12));
    } else if(callbacks.shouldInterceptRequests() && "GET".equalsIgnoreCase
        (request.getMethod())) {
      try {
        URLConnection connection = new URL(url).openConnection();
        callbacks.applyRequestHeaders(connection, request.getRequestHeaders());
        // The text's charset comes from the Content-Type header; Content-Encoding names a
        // compression, not a charset.
        String type = connection.getContentType();
        // The Content-Type "text/html; charset=GBK" gives GBK, taken after the 8 characters of
        // "charset="; without a charset, UTF-8 is assumed. The MIME type is passed as null.
        String encoding = type != null && type.toLowerCase().contains("charset=") ? type
            .substring(type.toLowerCase().indexOf("charset=") + 8).trim() : "UTF-8";
        return new WebResourceResponse(null, encoding, connection.getInputStream());
      } catch(IOException e) {
        // A failed fetch becomes a plain-text page carrying the exception message, with status
        // 450.
        String message = e.getMessage() == null ? "Unknow Error" : e.getMessage();
        InputStream stream = new ByteArrayInputStream(message.getBytes());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          return new WebResourceResponse("text/plain", "UTF-8", 450,
              "Error", null, stream);
        } else {
          return new WebResourceResponse("text/plain", "UTF-8", stream);
        }
      }
    } else {
      // Requests that are neither on localhost nor fetched again as GET go to the default loader.
      return super.shouldInterceptRequest(view, request);
    }
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    if(url.startsWith("http://localhost/")) {
      return loadAsset(url.substring(url.indexOf("//localhost/") + 12));
    } else {
      return super.shouldInterceptRequest(view, url);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Returning true tells the WebView not to load the URL itself, so ViewerEvents decides which
    // URLs are taken over.
    return callbacks.shouldOverrideUrl(request.getUrl().toString());
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return callbacks.shouldOverrideUrl(url);
  }
}
