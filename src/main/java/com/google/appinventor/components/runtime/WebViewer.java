/*
 * WebView component over two interchangeable engines. The constructor picks X5Engine or
 * SystemEngine once, applies the same settings to either through WebSettingsProxy, exposes
 * WebViewInterface to pages under "AppInventor", and hooks up the long-press menu. Each engine's
 * clients call back into the shared EngineEvents and GeolocationPrompt. These read the component's
 * flags (pending history clear, SSL, FollowLinks, RequestHeaders, location) and raise PageLoaded,
 * BeforePageLoad and ErrorOccurred. Both blocks and page script write webViewString.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;
import com.tencent.smtt.sdk.ValueCallback;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows web pages. Runs on the X5 engine when TBSx5 says it is usable, else on Android's WebView.
 * Pages reach the app through the "AppInventor" JavaScript object (getWebViewString /
 * setWebViewString); app assets are served at http://localhost/&lt;asset&gt;.
 */
public class WebViewer extends AndroidViewComponent {

  /** The settings of either engine. */
  interface WebSettingsProxy {
    void setMixedContentMode(int mode);
    void setDatabasePath(String path);
    void setJavaScriptEnabled(boolean enabled);
    void setSupportMultipleWindows(boolean support);
    void setBuiltInZoomControls(boolean enabled);
    void setLoadWithOverviewMode(boolean overview);
    void setSupportZoom(boolean support);
    void setDisplayZoomControls(boolean enabled);
    void enablePluginsOnDemand();
    void setCacheMode(int mode);
    void setGeolocationDatabasePath(String path);
    void setSavePassword(boolean save);
    void setDatabaseEnabled(boolean enabled);
    void setAllowFileAccess(boolean allow);
    void setDomStorageEnabled(boolean enabled);
    void setGeolocationEnabled(boolean enabled);
    void setUseWideViewPort(boolean use);
    void setJavaScriptCanOpenWindowsAutomatically(boolean allow);
  }

  /** The X5 engine's settings. */
  interface SettingsAccessor extends WebSettingsProxy {
  }

  /** The page's geolocation answer: origin, allowed, remembered. */
  interface GeolocationCallback {
    void invokeCallback(String origin, boolean allow, boolean retain);
  }

  /** Callbacks of the X5 client (WebViewerClient). */
  interface ClientListener {
    boolean shouldClearHistory();
    void onPageFinished(String url);
    void onPageStarted(String url);
    void onReceivedError(int errorCode, String description, String failingUrl);
    boolean ignoreSslErrors();
    boolean interceptGetRequests();
    void applyRequestHeaders(URLConnection connection, Map<String, String> pageHeaders);
    boolean shouldOverrideUrlLoading(String url);
  }

  /** Callbacks of the system client (WebViewerWebClient); the same roles as ClientListener. */
  interface ViewerEvents {
    boolean shouldClearHistory();
    void onPageFinished(String url);
    void onPageStarted(String url);
    void onReceivedError(int errorCode, String description, String failingUrl);
    boolean shouldProceedOnSslError();
    boolean shouldInterceptRequests();
    void applyRequestHeaders(URLConnection connection, Map<String, String> pageHeaders);
    boolean shouldOverrideUrl(String url);
  }

  /**
   * Answers a page asking for the location: refused unless UsesLocation; else the user is asked
   * (when PromptforPermission), then the app's location permission.
   */
  static class GeolocationPrompt {
    final WebViewer component;
    /** The app holds the location permission. */
    boolean granted;

    GeolocationPrompt(WebViewer component) {
      this.component = component;
    }

    void showPrompt(String origin, GeolocationCallback handler) {
      if (!component.usesLocation) {
        // The refusal is passed with retain false, so it is not remembered.
        handler.invokeCallback(origin, false, false);
        return;
      }
      // One listener serves both the direct path and the dialog's allow button.
      GeolocationPromptClickListener allow = new GeolocationPromptClickListener(this, handler, origin);
      if (!component.promptForPermission) {
        // Runs the allow listener as if its button had been pressed, with no dialog.
        allow.onClick(null, AlertDialog.BUTTON_POSITIVE);
        return;
      }
      // Not cancelable, so the page's callback always gets an answer from one of the two buttons.
      new AlertDialog.Builder(component.form)
          .setTitle("位置权限")
          .setMessage(origin + " 想要获取您的位置")
          .setPositiveButton("允许", allow)
          .setNegativeButton("拒绝", (dialog, which) -> handler.invokeCallback(origin, false, false))
          .setCancelable(false)
          .show();
    }
  }

  /** The engine that shows the pages. */
  abstract static class Engine {
    /**
     * Used as the context each subclass builds its WebView with.
     */
    final Form form;

    Engine(Form form) {
      this.form = form;
    }

    /**
     * WebViewer reaches either engine only through these methods, so the component's own code
     * never branches on which one it has.
     */
    abstract View view();
    abstract WebSettingsProxy settings();
    abstract void loadUrl(String url);
    abstract void evaluate(String script, YailProcedure callback);
    abstract void addJavascriptInterface(Object object, String name);

    /** What a long press hit: {Integer hit type, String link or image URL}. */
    abstract Object[] getContextData();
  }

  /** The X5 engine. */
  static class X5Engine extends Engine {
    final com.tencent.smtt.sdk.WebView webView;
    ValueCallback uriCallback;
    ValueCallback urisCallback;

    /**
     * WebViewerClient gets the owner's events and FileChooserClient its geolocationPrompt, so both
     * fields must be set before an engine is built; their initializers run before the WebViewer
     * constructor body.
     */
    X5Engine(WebViewer owner) {
      super(owner.form);
      webView = new com.tencent.smtt.sdk.WebView(form);
      webView.setWebViewClient(new WebViewerClient(this, owner.events));
      webView.setWebChromeClient(new FileChooserClient(this, owner.geolocationPrompt));
    }

    @Override View view() {
      return webView;
    }

    @Override WebSettingsProxy settings() {
      // Wraps the settings in a new adapter on every call; the constructor calls it once and keeps
      // the result.
      return new WebSettingsAdapter(this, webView.getSettings());
    }

    @Override void loadUrl(String url) {
      webView.loadUrl(url);
    }

    @Override void evaluate(String script, YailProcedure callback) {
      webView.evaluateJavascript(script, new WebViewerX5ValueCallback(this, callback));
    }

    @Override void addJavascriptInterface(Object object, String name) {
      webView.addJavascriptInterface(object, name);
    }

    @Override Object[] getContextData() {
      com.tencent.smtt.sdk.WebView.HitTestResult hit = webView.getHitTestResult();
      return new Object[] {hit.getType(), hit.getExtra()};
    }
  }

  /** The system engine (Android's WebView). */
  static class SystemEngine extends Engine {
    final android.webkit.WebView webView;

    /**
     * The same wiring as X5Engine, using the system client classes; GeolocationChromeClient gets
     * the shared prompt.
     */
    SystemEngine(WebViewer owner) {
      super(owner.form);
      webView = new android.webkit.WebView(form);
      webView.setWebViewClient(new WebViewerWebClient(this, owner.events));
      webView.setWebChromeClient(new GeolocationChromeClient(this, owner.geolocationPrompt));
    }

    @Override View view() {
      return webView;
    }

    @Override WebSettingsProxy settings() {
      return new WebSettingsApplier(this, webView.getSettings());
    }

    @Override void loadUrl(String url) {
      webView.loadUrl(url);
    }

    @Override void evaluate(String script, YailProcedure callback) {
      webView.evaluateJavascript(script, new WebViewerValueCallback(this, callback));
    }

    @Override void addJavascriptInterface(Object object, String name) {
      webView.addJavascriptInterface(object, name);
    }

    @Override Object[] getContextData() {
      android.webkit.WebView.HitTestResult hit = webView.getHitTestResult();
      // A null hit result reads as type 0 with no URL.
      return new Object[] {hit == null ? 0 : hit.getType(), hit == null ? null : hit.getExtra()};
    }
  }

  /** The page's "AppInventor" object. */
  static class WebViewInterface {
    final WebViewer owner;

    WebViewInterface(WebViewer owner) {
      this.owner = owner;
    }

    @JavascriptInterface
    public String getWebViewString() {
      return owner.webViewString;
    }

    /** Sets WebViewString and raises WebViewStringChange on the UI thread. */
    @JavascriptInterface
    public void setWebViewString(String text) {
      // Called on the WebView's JavaScript bridge thread, not the UI thread, so the event is
      // handed to runOnUiThread.
      owner.webViewString = text;
      owner.form.runOnUiThread(new WebViewStringNotifier(this, text));
    }
  }

  /**
   * Static and shared by all viewers; while it is false, GoToUrl asks before loading a file: URL
   * on shared storage.
   */
  static boolean hasReadPermission;

  final EngineEvents events = new EngineEvents();
  final GeolocationPrompt geolocationPrompt = new GeolocationPrompt(this);
  final WebViewInterface webViewInterface = new WebViewInterface(this);
  final Engine engine;
  final Engine contextMenuSource;
  /** Long-press menus by hit type: {YailList item labels, YailProcedure called with (item, url)}. */
  final Map<Integer, Object[]> contextMenuItems = new HashMap<>();

  String webViewString = "";
  private boolean followLinks = true;
  private boolean ignoreSslErrors;
  /**
   * UsesLocation starts off, so pages are refused until it is set; prompting starts on.
   */
  boolean usesLocation;
  boolean promptForPermission = true;
  private boolean clearHistoryPending;
  private YailList requestHeaders = YailList.makeEmptyList();

  public WebViewer(ComponentContainer container) {
    super(container);
    // The engine is chosen once; later changes in X5 availability don't affect this component.
    engine = TBSx5.isX5Usable() ? new X5Engine(this) : new SystemEngine(this);
    contextMenuSource = engine;
    // Every setting goes through the same proxy calls, so both engines start with the same
    // configuration.
    WebSettingsProxy settings = engine.settings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    // Web databases and geolocation grants are kept in the app's private "webdb" and "geolocation"
    // directories.
    settings.setDatabasePath(form.getDir("webdb", Context.MODE_PRIVATE).getPath());
    settings.setAllowFileAccess(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    // Lets an https page load http resources.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setGeolocationEnabled(true);
    settings.setGeolocationDatabasePath(form.getDir("geolocation", Context.MODE_PRIVATE).getPath());
    settings.enablePluginsOnDemand();
    settings.setSavePassword(false);
    settings.setSupportMultipleWindows(false);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Registered before any page loads, so the first page already sees the AppInventor object.
    engine.addJavascriptInterface(webViewInterface, "AppInventor");
    engine.view().setOnCreateContextMenuListener(new WebViewerContextMenuListener(this));
    container.$add(this);
  }

  @Override
  public View getView() {
    return engine.view();
  }

  /** Sets the home page and goes to it. */
  @SimpleProperty
  public void HomeUrl(String url) {
    // Set even for an empty url, which loads nothing; the next page's shouldClearHistory call
    // consumes the flag.
    clearHistoryPending = true;
    if (url.length() > 0) {
      // Loading goes through GoToUrl, so the home page gets the same permission check.
      GoToUrl(url);
    }
  }

  @SimpleProperty
  public String WebViewString() {
    return webViewString;
  }

  @SimpleProperty
  public void WebViewString(String text) {
    // Setting it from blocks raises no event; only page script through setWebViewString does.
    webViewString = text;
  }

  @SimpleProperty
  public void FollowLinks(boolean follow) {
    followLinks = follow;
  }

  @SimpleProperty
  public void IgnoreSslErrors(boolean ignore) {
    ignoreSslErrors = ignore;
  }

  @SimpleProperty
  public void UsesLocation(boolean uses) {
    usesLocation = uses;
  }

  @SimpleProperty
  public void PromptforPermission(boolean prompt) {
    promptForPermission = prompt;
  }

  /** [name, value] pairs added to the page's GET requests, which the viewer then makes itself. */
  @SimpleProperty
  public void RequestHeaders(YailList headers) {
    // A non-empty list turns on request interception through EngineEvents.
    requestHeaders = headers == null ? YailList.makeEmptyList() : headers;
  }

  /** Loads the url; a file on shared storage needs the read permission first. */
  @SimpleFunction
  public void GoToUrl(String url) {
    // Only file: URLs under shared storage wait for permission; the handler receives the url and
    // "GoToUrl", and this call loads nothing.
    if (!hasReadPermission && url.startsWith("file:") && FileUtil.isExternalPath(form, url)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new WebViewerReadPermissionHandler(this, url, "GoToUrl"));
      return;
    }
    engine.loadUrl(url);
  }

  /** Runs the script in the page; the callback (may be null) gets its result as text. */
  @SimpleFunction
  public void RunJavaScript(String script, YailProcedure callback) {
    // Each engine wraps the callback in its own ValueCallback type before evaluating.
    engine.evaluate(script, callback);
  }

  /**
   * Gives a long press on a hit of the given type (7 link, 5 image, ...) a menu of the items; the
   * procedure is called with the chosen item and the link or image URL.
   */
  @SimpleFunction
  public void RegisterContextMenu(int hitType, YailList items, YailProcedure onItem) {
    // A later registration for the same hit type replaces the earlier menu.
    contextMenuItems.put(hitType, new Object[] {items, onItem});
  }

  @SimpleEvent
  public void PageLoaded(String url) {
    EventDispatcher.dispatchEvent(this, "PageLoaded", url);
  }

  @SimpleEvent
  public void BeforePageLoad(String url) {
    EventDispatcher.dispatchEvent(this, "BeforePageLoad", url);
  }

  @SimpleEvent
  public void ErrorOccurred(int errorCode, String description, String failingUrl) {
    EventDispatcher.dispatchEvent(this, "ErrorOccurred", errorCode, description, failingUrl);
  }

  @SimpleEvent
  public void WebViewStringChange(String value) {
    EventDispatcher.dispatchEvent(this, "WebViewStringChange", value);
  }

  /** The engines' client callbacks. */
  final class EngineEvents implements ClientListener, ViewerEvents {

    @Override
    public boolean shouldClearHistory() {
      // Read-and-reset: only the first page callback after HomeUrl sees true, so history is
      // cleared once.
      boolean clear = clearHistoryPending;
      clearHistoryPending = false;
      return clear;
    }

    @Override
    public void onPageFinished(String url) {
      PageLoaded(url);
    }

    @Override
    public void onPageStarted(String url) {
      BeforePageLoad(url);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
      ErrorOccurred(errorCode, description, failingUrl);
    }

    @Override
    public boolean ignoreSslErrors() {
      return ignoreSslErrors;
    }

    /**
     * The system client's name for the same IgnoreSslErrors flag.
     */
    @Override
    public boolean shouldProceedOnSslError() {
      return ignoreSslErrors;
    }

    @Override
    public boolean interceptGetRequests() {
      // With no RequestHeaders the engines load pages themselves; any header makes the client
      // fetch GET requests through a URLConnection.
      return requestHeaders.size() > 0;
    }

    @Override
    public boolean shouldInterceptRequests() {
      return interceptGetRequests();
    }

    @Override
    public void applyRequestHeaders(URLConnection connection, Map<String, String> pageHeaders) {
      // Page headers go first and RequestHeaders second, so a RequestHeaders entry with the same
      // name replaces the page's value.
      if (pageHeaders != null) {
        for (Map.Entry<String, String> header : pageHeaders.entrySet()) {
          connection.setRequestProperty(header.getKey(), header.getValue());
        }
      }
      // Web.setHeaders iterates the list, which is never null because the property setter turns
      // null into an empty list.
      Web.setHeaders(connection, requestHeaders);
    }

    /** Links in the page load in the viewer only when FollowLinks is on. */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
      // Gives the same answer for every URL; the url itself is not examined.
      return !followLinks;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
      // The system client's name for the same rule.
      return shouldOverrideUrlLoading(url);
    }
  }
}
