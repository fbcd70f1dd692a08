/*
 * Exercises WebViewer on both engines through Robolectric's shadow WebView: the X5 WebView, which
 * wraps an android.webkit.WebView, and the plain system WebView. setUp builds a viewer while X5 is
 * enabled and reaches the inner android.webkit.WebView. Its shadow exposes the client, chrome
 * client and JavaScript bridge the viewer installed. Tests call those callbacks directly, as the
 * browser would, and check what the form records or what the procedures receive. A test that turns
 * X5 off with TBSx5.EnableX5(false) affects every viewer built afterwards, which is why tearDown
 * turns it back on.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.appinventor.components.runtime.util.YailList;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {
  private WebRecordingForm form;
  private WebViewer viewer;
  private android.webkit.WebView page;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    viewer = new WebViewer(form);
    // Under X5 the viewer's view is the X5 WebView, and its first child is the
    // android.webkit.WebView whose shadow the tests drive.
    page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) viewer.getView()).getChildAt(0);
  }

  @After
  public void tearDown() {
    // Re-enables X5 so a test that switched it off does not leave later tests, whose setUp expects
    // the X5 view, with the system engine.
    new TBSx5(form).EnableX5(true);
  }

  /**
   * A minimal main-frame GET with no headers, no redirect and no gesture, enough for
   * shouldInterceptRequest and shouldOverrideUrlLoading.
   */
  private static WebResourceRequest get(final String url) {
    return new WebResourceRequest() {
      public Uri getUrl() {
        return Uri.parse(url);
      }

      public boolean isForMainFrame() {
        return true;
      }

      public boolean isRedirect() {
        return false;
      }

      public boolean hasGesture() {
        return false;
      }

      public String getMethod() {
        return "GET";
      }

      public Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
      }
    };
  }

  /**
   * Reads the stream to its end and decodes it as UTF-8; the loop stops when read returns 0 or -1.
   */
  private static String read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toString("UTF-8");
  }

  @Test
  public void pageLoadRaisesPageLoadedWithTheUrl() throws Exception {
    // Confirms X5 is usable, so the page from setUp really belongs to the X5 engine.
    assertTrue(TBSx5.isX5Usable());
    // Makes the shadow run the client's start and finish callbacks on the next load, which is what
    // raises BeforePageLoad and PageLoaded.
    shadowOf(page).performSuccessfulPageLoadClientCallbacks();
    viewer.HomeUrl("http://localhost/editor.html");
    assertEquals("http://localhost/editor.html", shadowOf(page).getLastLoadedUrl());
    WebRecordingForm.await(() -> form.argsOf("PageLoaded") != null);
    assertEquals("http://localhost/editor.html", form.argsOf("BeforePageLoad")[0]);
    assertEquals("http://localhost/editor.html", form.argsOf("PageLoaded")[0]);
  }

  @Test
  public void systemEngineRaisesPageLoadedToo() throws Exception {
    // With X5 off, a new viewer's view is a plain android.webkit.WebView with no wrapper around
    // it.
    new TBSx5(form).EnableX5(false);
    WebViewer system = new WebViewer(form);
    assertTrue(system.getView() instanceof android.webkit.WebView);
    shadowOf((android.webkit.WebView) system.getView()).performSuccessfulPageLoadClientCallbacks();
    system.GoToUrl("http://localhost/code.html");
    WebRecordingForm.await(() -> form.argsOf("PageLoaded") != null);
    assertEquals("http://localhost/code.html", form.argsOf("PageLoaded")[0]);
  }

  @Test
  public void localhostServesTheAppsPagesAndAnswers404ForOthers() throws Exception {
    android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
    WebResourceResponse editor = client.shouldInterceptRequest(page, get("http://localhost/editor.html"));
    assertEquals(200, editor.getStatusCode());
    assertEquals("text/html", editor.getMimeType());
    String html = read(editor.getData());
    assertTrue(html.contains("function undo()") && html.contains("setWebViewString"));
    // "help/start.html".substring(5) is "start.html", so the help index must mention its start
    // page.
    assertTrue(read(client.shouldInterceptRequest(page, get("http://localhost/help/index.html"))
        .getData()).contains("help/start.html".substring(5)));
    assertEquals(404, client.shouldInterceptRequest(page, get("http://localhost/none.html"))
        .getStatusCode());
    assertNull(client.shouldInterceptRequest(page, get("http://example.com/")));
  }

  @Test
  public void interceptedGetTakesItsCharsetFromTheContentType() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      ex.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
      ex.getResponseHeaders().set("Content-Encoding", "gzip");
      // The server sends headers only: charset GBK in Content-Type, a gzip Content-Encoding, and a
      // length of -1, meaning no body.
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    server.start();
    try {
      new TBSx5(form).EnableX5(false);
      WebViewer system = new WebViewer(form);
      for (WebViewer each : new WebViewer[] {viewer, system}) {
        // Both viewers get the same request header list before their clients intercept the GET, so
        // both engines are checked against one server.
        each.RequestHeaders(YailList.makeList(new Object[] {YailList.makeList(new Object[] {"X-App", "1"})}));
      }
      android.webkit.WebView systemPage = (android.webkit.WebView) system.getView();
      for (android.webkit.WebView view : new android.webkit.WebView[] {page, systemPage}) {
        WebResourceResponse response = shadowOf(view).getWebViewClient().shouldInterceptRequest(view,
            get("http://127.0.0.1:" + server.getAddress().getPort() + "/a.txt"));
        // The encoding comes from the charset parameter of Content-Type, GBK here, despite the
        // gzip Content-Encoding and the empty body.
        assertEquals("GBK", response.getEncoding());
      }
    } finally {
      // Stopped in finally so a failed assertion does not leave the server bound.
      server.stop(0);
    }
  }

  @Test
  public void pageSetsWebViewStringAndReadsTheAppsOne() {
    // The viewer registers its bridge on the page under the name AppInventor, the name page
    // scripts use.
    WebViewer.WebViewInterface bridge =
        (WebViewer.WebViewInterface) shadowOf(page).getJavascriptInterface("AppInventor");
    // The app and the page share one value: set from either side it reads back the same, and a
    // change made by the page raises WebViewStringChange.
    viewer.WebViewString("forward(1)");
    assertEquals("forward(1)", bridge.getWebViewString());
    bridge.setWebViewString("forward(2)");
    assertEquals("forward(2)", form.argsOf("WebViewStringChange")[0]);
    assertEquals("forward(2)", viewer.WebViewString());
  }

  @Test
  public void runJavaScriptHandsTheDecodedResultToTheProcedure() {
    List<Object[]> results = new ArrayList<>();
    // The script text reaches evaluateJavascript unchanged, and the procedure is handed each
    // result the callback receives.
    viewer.RunJavaScript("errors()", WebRecordingForm.recorder(results));
    assertEquals("errors()", shadowOf(page).getLastEvaluatedJavascript());
    // The callback's value is JSON-encoded, so the viewer strips the quotes before calling the
    // procedure, and a null result becomes an empty string.
    shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"第2行：多余的 )\"");
    shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
    assertEquals("第2行：多余的 )", results.get(0)[0]);
    assertEquals("", results.get(1)[0]);
  }

  @Test
  public void loadErrorsAndLinksFollowTheSettings() {
    android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
    // onReceivedError raises ErrorOccurred with the code, the description and the url, in that
    // order.
    client.onReceivedError(page, -2, "host lookup", "http://nowhere/");
    assertEquals("[-2, host lookup, http://nowhere/]",
        WebRecordingForm.str(form.argsOf("ErrorOccurred")));
    // By default links load in the page, so the client returns false; after FollowLinks(false) it
    // returns true and takes over the navigation.
    assertFalse(client.shouldOverrideUrlLoading(page, get("http://example.com/")));
    viewer.FollowLinks(false);
    assertTrue(client.shouldOverrideUrlLoading(page, get("http://example.com/")));
  }

  @Test
  public void longPressMenuCallsTheProcedureWithItemAndLink() {
    List<Object[]> chosen = new ArrayList<>();
    // The id 7 ties the menu items to a hit-test type: a long press on a result of type 7 shows
    // both items.
    viewer.RegisterContextMenu(7, YailList.makeList(new Object[] {"打开", "复制"}),
        WebRecordingForm.recorder(chosen));
    shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(7, "http://a/b"));
    ContextMenuBuilder menu = new ContextMenuBuilder(form);
    viewer.getView().createContextMenu(menu);
    assertEquals(2, menu.size());
    // Choosing the second item calls the procedure with that item's text and the link under the
    // press.
    menu.performItemAction(menu.getItem(1), 0);
    assertEquals("[复制, http://a/b]", WebRecordingForm.str(chosen.get(0)));

    // A hit of another type, 5 here, shows no items at all.
    shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(5, "http://a/i.png"));
    ContextMenuBuilder none = new ContextMenuBuilder(form);
    viewer.getView().createContextMenu(none);
    assertEquals(0, none.size());
  }

  @Test
  public void geolocationIsRefusedUnlessUsesLocation() {
    List<Object[]> answers = new ArrayList<>();
    android.webkit.WebChromeClient chrome = shadowOf(page).getWebChromeClient();
    // Without UsesLocation the prompt is answered at once, with allow and retain both false.
    chrome.onGeolocationPermissionsShowPrompt("http://a", (o, allow, retain) ->
        answers.add(new Object[] {o, allow, retain}));
    assertEquals("[http://a, false, false]", WebRecordingForm.str(answers.get(0)));
    // With UsesLocation, the viewer first shows a dialog whose positive button leads to a runtime
    // permission request.
    viewer.UsesLocation(true);
    chrome.onGeolocationPermissionsShowPrompt("http://a", (o, allow, retain) ->
        answers.add(new Object[] {o, allow, retain}));
    ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();  // 允许
    // Idling the main looper runs the work posted by the click before the permission request is
    // read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // A zeroed result array means PERMISSION_GRANTED, and only then is the origin allowed and
    // retained.
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
    assertEquals("[http://a, true, true]", WebRecordingForm.str(answers.get(1)));
  }

  @Test
  public void fileChooserHandsThePickedFileToThePage() {
    List<Uri[]> picked = new ArrayList<>();
    android.webkit.WebChromeClient chrome = shadowOf(page).getWebChromeClient();
    // onShowFileChooser returns true, meaning the viewer will deliver the result later through the
    // callback.
    assertTrue(chrome.onShowFileChooser(page, picked::add,
        new android.webkit.WebChromeClient.FileChooserParams() {
          public int getMode() {
            return MODE_OPEN;
          }

          public String[] getAcceptTypes() {
            return new String[] {"text/plain"};
          }

          public boolean isCaptureEnabled() {
            return false;
          }

          public CharSequence getTitle() {
            return "打开";
          }

          public String getFilenameHint() {
            return null;
          }

          public Intent createIntent() {
            return null;
          }
        }));
    // The viewer starts a chooser for result; onActivityResult with that request code hands the
    // picked uri to the page callback.
    ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    form.onActivityResult(chooser.requestCode, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://files/a.txt")));
    assertEquals("content://files/a.txt", picked.get(0)[0].toString());
    // A result with no data leaves the callback uncalled, so the list still holds one entry.
    form.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent());
    assertEquals(1, picked.size());
  }

  @Test
  public void fileReaderOpensLocalFilesOnlyAndSaysWhy() throws Exception {
    TBSx5 x5 = new TBSx5(form);
    List<Object[]> results = new ArrayList<>();
    // A path starting with // is refused with a message, and a missing file gets a message naming
    // the path.
    x5.OpenFileReader("//editor.html", WebRecordingForm.recorder(results));
    assertEquals("不能打开素材路径，只能是本地文件", results.get(0)[0]);
    x5.OpenFileReader("missing.txt", WebRecordingForm.recorder(results));
    assertEquals("不能打开文件：missing.txt", results.get(1)[0]);
    // After a.txt is created in the files directory, the bare name "a.txt" opens: the procedure
    // gets "opened" and a VIEW intent is started.
    try (FileOutputStream out = new FileOutputStream(new File(form.getFilesDir(), "a.txt"))) {
      out.write('x');
    }
    x5.OpenFileReader("a.txt", WebRecordingForm.recorder(results));
    assertEquals("opened", results.get(2)[0]);
    assertEquals(Intent.ACTION_VIEW, shadowOf(form).getNextStartedActivity().getAction());
  }
}
