// Stand-in for the Tencent X5 SDK (not served by Maven Central). An X5 WebView here is a frame holding
// Android's own WebView: loading, settings, JavaScript and history go to it, and its client
// callbacks are passed on to the X5 clients.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import java.util.Map;

public class WebView extends FrameLayout {
  /** What is under the finger of a long press: a link, an image, ... (Android's type numbers). */
  public static class HitTestResult {
    private final int type;
    private final String extra;

    HitTestResult(int type, String extra) {
      this.type = type;
      this.extra = extra;
    }

    public int getType() {
      return type;
    }

    public String getExtra() {
      return extra;
    }
  }

  private final android.webkit.WebView view;
  private WebViewClient client = new WebViewClient();
  private WebChromeClient chromeClient = new WebChromeClient();

  public WebView(Context context) {
    super(context);
    view = new android.webkit.WebView(context);
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    view.setWebViewClient(new ClientBridge());
    view.setWebChromeClient(new ChromeBridge());
  }

  public void setWebViewClient(WebViewClient client) {
    this.client = client == null ? new WebViewClient() : client;
  }

  public void setWebChromeClient(WebChromeClient chromeClient) {
    this.chromeClient = chromeClient == null ? new WebChromeClient() : chromeClient;
  }

  public WebSettings getSettings() {
    return new WebSettings(view.getSettings());
  }

  public void loadUrl(String url) {
    view.loadUrl(url);
  }

  public String getUrl() {
    return view.getUrl();
  }

  public void clearHistory() {
    view.clearHistory();
  }

  public void evaluateJavascript(String script, ValueCallback<String> callback) {
    view.evaluateJavascript(script, callback);
  }

  public void addJavascriptInterface(Object object, String name) {
    view.addJavascriptInterface(object, name);
  }

  public HitTestResult getHitTestResult() {
    android.webkit.WebView.HitTestResult result = view.getHitTestResult();
    return result == null ? new HitTestResult(0, null)
        : new HitTestResult(result.getType(), result.getExtra());
  }

  private static WebResourceRequest x5Request(final android.webkit.WebResourceRequest request) {
    return new WebResourceRequest() {
      @Override
      public Uri getUrl() {
        return request.getUrl();
      }

      @Override
      public String getMethod() {
        return request.getMethod();
      }

      @Override
      public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
      }
    };
  }

  private static android.webkit.WebResourceResponse androidResponse(WebResourceResponse response) {
    if (response == null) {
      return null;
    }
    // Android's constructor throws IllegalArgumentException for a status below 100, above 599 or
    // from 300 to 399, or for an empty reason phrase, so such an X5 answer fails here.
    return new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(),
        response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(),
        response.getData());
  }

  /** Passes the Android client callbacks on to the X5 client. */
  private class ClientBridge extends android.webkit.WebViewClient {
    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView v, String url, boolean isReload) {
      client.doUpdateVisitedHistory(WebView.this, url, isReload);
    }

    @Override
    public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
      client.onPageStarted(WebView.this, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView v, String url) {
      client.onPageFinished(WebView.this, url);
    }

    /**
     * Android calls this deprecated form only for main-frame failures, so errors loading a page's
     * resources never reach the X5 client here.
     */
    @Override
    public void onReceivedError(android.webkit.WebView v, int errorCode, String description,
        String failingUrl) {
      client.onReceivedError(WebView.this, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView v,
        final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
      // The X5 client gets an empty SslError: Android's error, with its certificate and codes, is
      // not passed on.
      client.onReceivedSslError(WebView.this, new SslErrorHandler() {
        @Override
        public void proceed() {
          handler.proceed();
        }

        @Override
        public void cancel() {
          handler.cancel();
        }
      }, new SslError() {
      });
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView v,
        android.webkit.WebResourceRequest request) {
      return androidResponse(client.shouldInterceptRequest(WebView.this, x5Request(request)));
    }

    /**
     * Android calls this request form only from API 24 on; earlier it calls the string form, which
     * is not passed on, and the X5 client's string form is never called.
     */
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView v,
        android.webkit.WebResourceRequest request) {
      return client.shouldOverrideUrlLoading(WebView.this, x5Request(request));
    }
  }

  /** Passes the Android chrome client callbacks on to the X5 chrome client. */
  private class ChromeBridge extends android.webkit.WebChromeClient {
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
        final GeolocationPermissions.Callback callback) {
      chromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView v,
        final android.webkit.ValueCallback<Uri[]> callback,
        final android.webkit.WebChromeClient.FileChooserParams params) {
      return chromeClient.onShowFileChooser(WebView.this, callback::onReceiveValue,
          new WebChromeClient.FileChooserParams() {
            @Override
            public String[] getAcceptTypes() {
              return params.getAcceptTypes();
            }

            @Override
            public CharSequence getTitle() {
              return params.getTitle();
            }
          });
    }
  }
}
