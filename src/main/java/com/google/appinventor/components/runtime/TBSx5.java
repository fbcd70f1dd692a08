/*
 * Exposes a browser-core SDK, reached through the static QbSdk and TbsCoreLoadStat calls, as App
 * Inventor properties and functions: version numbers, load status, a debug page and a file reader.
 * Two static flags are shared by every instance: x5Available is set once by the static initializer
 * if the SDK's WebView class can be loaded, and x5Enabled can be changed by EnableX5. isX5Usable
 * needs both to be true. OpenFileReader checks the path and the storage permission first, and only
 * then hands an absolute path to the SDK.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.view.ViewGroup;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.YailProcedureParameter;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailProcedure;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsCoreLoadStat;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TBSx5 extends AndroidNonvisibleComponent implements Component {
  static boolean externalReadGranted;
  /**
   * Starts as the negation of AppInventorApplication.repl. Because it is static, EnableX5 on any
   * instance changes it for all of them.
   */
  private static boolean x5Enabled = !AppInventorApplication.repl;
  private static boolean x5Available = false;

  /**
   * Creates a new TBSx5 component.
   *
   * @param container container, component will be placed in.
   */
  public TBSx5(final ComponentContainer container) {
    super(container.$form());
  }

  static boolean isX5Usable() {
    return x5Available && x5Enabled;
  }

  static boolean isSdkPresent() {
    return x5Available;
  }

  static {
    try {
      // Loading the class by name probes for the SDK. If the class is absent, the lookup throws,
      // and x5Available keeps its false default.
      Class.forName("com.tencent.smtt.sdk.WebView");
      x5Available = true;
    } catch (Exception e) {
      // X5 SDK is not on the classpath
    }
  }

  @SimpleFunction
  public void CloseFileReader() {
    QbSdk.closeFileReader(form);
  }

  @Deprecated
  @SimpleProperty
  public boolean CoreInited() {
    return QbSdk.isTbsCoreInited();
  }

  @SimpleProperty
  public void EnableX5(boolean enabled) {
    x5Enabled = enabled;
  }

  @SimpleProperty
  public boolean EnableX5() {
    return x5Enabled;
  }

  @SimpleProperty
  public boolean IsX5Core() {
    return QbSdk.isX5Core();
  }

  @SimpleProperty
  public int LoadErrorCode() {
    return TbsCoreLoadStat.getLoadErrorCode();
  }

  @SimpleFunction
  public void OpenDebugDialog() {
    WebView webView = new WebView(form);
    webView.setWebViewClient(new WebViewClient());
    webView.setWebChromeClient(new WebChromeClient());
    // The layout params are read only after show(), once the dialog has given the view a parent.
    Notifier.alertDialogBuilder(form).setView(webView).show();
    ViewGroup.LayoutParams params = webView.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    webView.setLayoutParams(params);
    webView.loadUrl("http://debugtbs.qq.com");
  }

  @SimpleFunction
  public void OpenFileReader(String path, @YailProcedureParameter(name = "event") YailProcedure call) {
    // Asset paths are rejected. The callback receives a message string, and nothing is opened.
    if (FileUtil.isAssetsPath(form, path)) { // 不能打开！
      call.call("不能打开素材路径，只能是本地文件");
      return;
    }
    // An external path with no recorded grant goes to the permission handler, together with the
    // path and the callback. The method returns here, so opening the file waits for the permission
    // result.
    if (!externalReadGranted && FileUtil.isExternalPath(form, path)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new OpenFileReaderPermissionHandler(this, path, call));
      return;
    }
    String absolutePath = FileUtil.toAbsolutePath(form, path);
    // FileReaderCallback receives both the resolved path and the original path, so it can act on
    // the result with either.
    QbSdk.canOpenFile(form, absolutePath, new FileReaderCallback(this, absolutePath, call, path));
  }

  @SimpleProperty
  public int TbsSdkVersion() {
    return QbSdk.getTbsSdkVersion();
  }

  @SimpleProperty
  public int TbsVersion() {
    return QbSdk.getTbsVersion(form);
  }
}
