/*
 * Page client for the embedded web view that forwards page start, finish, error and navigation
 * decisions to the WebViewer's listener. Requests to the localhost host are served from the app's
 * assets instead of the network, with a content type guessed from the file name. When the listener
 * asks for it, GET requests are fetched here through URLConnection with the listener's headers
 * applied. SSL errors are either passed over or cancelled and reported, as the listener decides.
 * History can also be cleared after each visit.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * WebViewer 使用的 X5 WebViewClient
 */
class WebViewerClient extends WebViewClient {

    final WebViewer.X5Engine owner;
    final WebViewer.ClientListener listener;

    WebViewerClient(WebViewer.X5Engine owner, WebViewer.ClientListener listener) {
        this.owner = owner;
        this.listener = listener;  // 保存回调接口引用
    }

    /**
     * 处理assets资源请求
     */
    private WebResourceResponse buildAssetResponse(String path) {
        try {
            final InputStream is = owner.form.openAsset(path);
            // The type comes from the file name's extension through the JDK file-name map and is
            // null for unknown extensions. Only text types and JavaScript get a UTF-8 charset, so
            // binary files pass through undecoded.
            final String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
            final String encoding =
                    (contentType != null && (contentType.startsWith("text/") || contentType.equals("application/javascript")))
                            ? "UTF-8" : null;
            Map<String, String> headers = new HashMap<>();
            // This header is sent only on API 21 and later, where the constructor takes a status,
            // reason and headers. Older versions get the plain three-argument form.
            headers.put("Access-Control-Allow-Origin", "localhost");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse(contentType, encoding, 200,
                        "OK", headers, is);
            } else {
                return new WebResourceResponse(contentType, encoding, is);
            }
        } catch (IOException e) {
            // Any IOException opening the asset, such as a missing file, becomes a text/plain "404
            // Not Found" body, with a real 404 status on API 21 and later.
            ByteArrayInputStream ms = new ByteArrayInputStream("404 Not Found".getBytes());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, ms);
            } else {
                return new WebResourceResponse("text/plain", "UTF-8", ms);
            }
        }
    }
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Checked after every history update, so clearing happens right after the new entry is
        // recorded, leaving no earlier pages to go back to.
        if (listener.shouldClearHistory()) {
            view.clearHistory();
        }
    }

    /**
     * 页面加载完成回调
     * 通知 WebViewer 组件页面已完成加载
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 通知组件页面加载完成
        listener.onPageFinished(url);
    }

    /**
     * 页面开始加载回调
     * 通知 WebViewer 组件页面开始加载
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 通知组件页面开始加载
        listener.onPageStarted(url);
    }

    /**
     * 加载错误回调
     * 通知 WebViewer 组件当前URL加载错误
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 通知组件加载错误
        listener.onReceivedError(errorCode, description, failingUrl);
    }

    /**
     * SSL错误回调
     * 处理SSL证书错误，根据设置决定是否继续
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 忽略 SSL 证书错误（不推荐在生产环境使用）
        if(listener.ignoreSslErrors()){
            try {
                // proceed is called by reflection, and any failure is swallowed without an error
                // event.
                SslErrorHandler.class.getMethod("proceed").invoke(handler);
            } catch (Exception e) {
                // ignore
            }
        }else{
            // 取消加载并触发错误回调
            handler.cancel();
            // view.getUrl() gives the page's current URL, not the URL of the resource that failed.
            listener.onReceivedError(ErrorMessages.ERROR_WEBVIEW_SSL_ERROR,
                    ErrorMessages.formatMessage(ErrorMessages.ERROR_WEBVIEW_SSL_ERROR), view.getUrl());
        }
    }

    /**
     * 拦截资源请求
     * 用于处理本地assets资源，使其可以正常加载
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        final Uri uri = request.getUrl();
        String url = uri.toString();
        if (TextUtils.equals("localhost", (request.getUrl()).getAuthority())) {
            return buildAssetResponse(url.substring(url.indexOf("//localhost/") + 12));
        } else if (listener.interceptGetRequests()
                && "GET".equalsIgnoreCase(request.getMethod())) {
            try {
                // The listener copies the page's request headers onto the new connection.
                URLConnection conn = new URL(url).openConnection();
                listener.applyRequestHeaders(conn, request.getRequestHeaders());
                // The text's charset comes from the Content-Type header; Content-Encoding names a
                // compression, not a charset.
                String encoding = "UTF-8";
                String type = conn.getContentType();
                if(type != null && type.toLowerCase().contains("charset=")){
                    // Everything after "charset=" is taken and trimmed; e.g. "text/html;
                    // charset=GBK" yields "GBK". The MIME type itself is passed as null.
                    encoding = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
                }
                WebResourceResponse response= new WebResourceResponse(null, encoding, conn.getInputStream());
                return response;
            } catch (Exception e) {
                // A failed fetch answers with the exception message as plain text, with status 450
                // on API 21 and later, instead of letting the web view load the URL itself.
                ByteArrayInputStream ms = new ByteArrayInputStream((e.getMessage()==null ? "Unknow Error":e.getMessage()).getBytes());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return new WebResourceResponse("text/plain", "UTF-8", 450, "Error", null, ms);
                } else {
                    return new WebResourceResponse("text/plain", "UTF-8", ms);
                }
            }
        }
        // When neither case matches, the web view loads the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * 拦截资源请求
     * 用于处理本地assets资源，使其可以正常加载
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This overload matches only the http scheme and never fetches GET requests itself, unlike
        // the request-based overload.
        if(url.startsWith("http://localhost/")){
            return buildAssetResponse(url.substring(url.indexOf("//localhost/") + 12));
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * URL加载拦截回调
     * 控制是否允许WebView加载特定的URL
     */
    public boolean shouldOverrideUrlLoading (WebView webView, WebResourceRequest request) {
        // A true answer from the listener stops the web view from loading the URL itself.
        return listener.shouldOverrideUrlLoading(request.getUrl().toString());
    }

    /**
     * Makes the same decision for the URL-string form of the callback.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return listener.shouldOverrideUrlLoading(url);
    }

}
