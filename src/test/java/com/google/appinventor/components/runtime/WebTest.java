/*
 * Drives the Web component end to end against two local servers started fresh for each test. One
 * is a ShareServer that hands back a six-digit code for posted text and serves that text again;
 * its /version file begins with the version given at start. The other is a JDK HttpServer on the
 * loopback address, whose /echo replies with the verb and body and whose /silent never replies.
 * Each test sets Url and options on one Web bound to a recording form, starts a request, waits for
 * the form to record the raised event and checks its arguments.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import com.google.appinventor.components.runtime.util.YailList;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import welnelio.server.ShareServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
  /**
   * Its version argument, 1.2.0, is what the /version tests expect at the start of the saved file.
   */
  private ShareServer server;
  /** Answers /echo with the request's verb and body; /silent never answers. */
  private HttpServer echo;
  /**
   * Records each raised event's name in events and its arguments in args; argsOf gives null until
   * that event has been raised.
   */
  private WebRecordingForm form;
  private Web web;

  @Before
  public void setUp() throws Exception {
    server = ShareServer.start(0, "1.2.0");
    // Port 0 lets the system pick a free port, read back through getAddress in echoUrl, and a
    // backlog of 0 takes the system default.
    echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    echo.createContext("/echo", ex -> {
      // The reply is the request method, a space, then the body decoded as UTF-8, so a DELETE with
      // no body echoes as "DELETE " with a trailing space.
      byte[] body = (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(),
          StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
      // The length sent is the encoded byte count, not the string length, because non-ASCII text
      // takes more bytes than characters.
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    // This handler neither responds nor closes the exchange, so a client waits until its own
    // timeout; the timeout test relies on that.
    echo.createContext("/silent", ex -> { });
    echo.start();
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    // A new Web for each test, so Url, Timeout and SaveResponse settings never carry over from one
    // test to the next.
    web = new Web(form);
  }

  @After
  public void tearDown() {
    // Both servers are stopped after every test, even a failing one; stop(0) does not wait for
    // open exchanges such as the unanswered /silent ones.
    server.stop();
    echo.stop(0);
  }

  private String echoUrl(String path) {
    return "http://127.0.0.1:" + echo.getAddress().getPort() + path;
  }

  /**
   * Polls until the form holds the event's arguments, then asserts they are non-null, so a wait
   * that ends without the event fails with the list of events that did arrive.
   */
  private Object[] await(String event) throws InterruptedException {
    WebRecordingForm.await(() -> form.argsOf(event) != null);
    Object[] a = form.argsOf(event);
    assertNotNull(event + " not raised; got " + form.events, a);
    return a;
  }

  @Test
  public void postTextSharesThenGetFetchesIt() throws Exception {
    web.Url(server.baseUrl() + "/share");
    // The text mixes a newline and non-ASCII characters, so the round trip checks that both
    // survive the encoding.
    web.PostText("forward(10)\n前进");
    // GotText arguments are url, status, content type and body; for a post to /share the body is
    // the share code.
    Object[] posted = await("GotText");
    assertEquals(200, posted[1]);
    String code = (String) posted[3];
    assertTrue(code, code.matches("\\d{6}"));

    // Both lists must be cleared, or await would return the first GotText at once.
    form.events.clear();
    form.args.clear();
    web.Url(server.baseUrl() + "/share/" + code);
    web.Get();
    Object[] got = await("GotText");
    assertEquals(server.baseUrl() + "/share/" + code, got[0]);
    assertEquals(200, got[1]);
    assertTrue((String) got[2], ((String) got[2]).startsWith("text/plain"));
    assertEquals("forward(10)\n前进", got[3]);
  }

  @Test
  public void putAndDeleteSendTheirVerb() throws Exception {
    web.Url(echoUrl("/echo"));
    // The body is plain ASCII, so encoding it as ISO-8859-1 still echoes back as "abc".
    web.PutTextWithEncoding("abc", "ISO-8859-1");
    assertEquals("PUT abc", await("GotText")[3]);
    form.events.clear();
    form.args.clear();
    web.Delete();
    assertEquals("DELETE ", await("GotText")[3]);
  }

  @Test
  public void errorStatusComesAsGotTextWithItsCode() throws Exception {
    // No share has this code; the 404 still arrives as GotText, with the status in slot 1 and the
    // server's message as the body.
    web.Url(server.baseUrl() + "/share/000000");
    web.Get();
    Object[] got = await("GotText");
    assertEquals(404, got[1]);
    assertEquals("not found", got[3]);
  }

  @Test
  public void timeoutRaisesTimedOutElseError1117() throws Exception {
    web.Url(echoUrl("/silent"));
    // 200 ms against a handler that never answers, so TimedOut must fire, with the url as its
    // first argument.
    web.Timeout(200);
    web.Get();
    assertEquals(echoUrl("/silent"), await("TimedOut")[0]);

    // With TimedOut marked as unhandled, the same timeout goes to OnError carrying 1117; the 200
    // ms Timeout set above still applies to this post.
    form.unhandled.add("TimedOut");
    web.PostText("x");
    Object[] error = await("OnError");
    assertTrue(WebRecordingForm.str(error), WebRecordingForm.str(error).contains("1117"));
  }

  @Test
  public void unreachableUrlAndUnknownCharsetAreReported() throws Exception {
    // closedUrl gives an address with no listener, so the connection fails and OnError carries
    // 1101; an unknown charset name for the post body gives 1102.
    web.Url(WebRecordingForm.closedUrl());
    web.Get();
    assertTrue(WebRecordingForm.str(await("OnError")).contains("1101"));
    form.events.clear();
    form.args.clear();
    web.Url(echoUrl("/echo"));
    web.PostTextWithEncoding("x", "no-such-charset");
    assertTrue(WebRecordingForm.str(await("OnError")).contains("1102"));
  }

  @Test
  public void savedResponseRaisesGotFile() throws Exception {
    // The target is in the app's own files directory, so this Get needs no storage permission,
    // unlike the shared-storage test below.
    File target = new File(form.getFilesDir(), "version.txt");
    web.Url(server.baseUrl() + "/version");
    web.SaveResponse(true);
    web.ResponseFileName(target.getPath());
    web.Get();
    // For a saved response GotFile puts the file's absolute path in slot 3, where GotText had the
    // body.
    Object[] got = await("GotFile");
    assertEquals(200, got[1]);
    assertEquals(target.getAbsolutePath(), got[3]);
    assertTrue(new String(Files.readAllBytes(target.toPath()), "UTF-8").startsWith("1.2.0\n"));
  }

  @Test
  public void requestGivesItsOwnProceduresAnswerProgressTimingAndErrors() throws Exception {
    List<Object[]> answer = new ArrayList<>();
    List<Object[]> progress = new ArrayList<>();
    List<Object[]> timing = new ArrayList<>();
    List<Object[]> errors = new ArrayList<>();
    // values is a list of name/value pairs; the echo shows them sent as a POST body, form-encoded
    // as a=1+2, with the space turned into +.
    YailList values = YailList.makeList(new Object[] {YailList.makeList(new Object[] {"a", "1 2"})});
    // Each recorder adds the arguments it is called with to its list, so answer, progress, timing
    // and errors can be checked separately from the form's events.
    web.Request(echoUrl("/echo"), "", null, null, values,
        WebRecordingForm.recorder(answer), WebRecordingForm.recorder(progress),
        WebRecordingForm.recorder(timing), WebRecordingForm.recorder(errors));
    WebRecordingForm.await(() -> !answer.isEmpty());
    // The answer procedure gets status, content type and body, without the url that GotText
    // carries, and GotText itself is not raised.
    assertEquals("[200, text/plain; charset=utf-8, POST a=1+2]", WebRecordingForm.str(answer.get(0)));
    assertEquals(200, timing.get(0)[1]);
    // The last progress report has both values equal; the saved-response test below shows the
    // first is the count of bytes read.
    Object[] last = progress.get(progress.size() - 1);
    assertEquals(last[1], last[0]);
    assertFalse(form.events.contains("GotText"));

    // With only the error procedure given, a failed connection calls it with the block name
    // "Request" and code 1101.
    web.Request(WebRecordingForm.closedUrl(), null, null, null, null, null, null, null,
        WebRecordingForm.recorder(errors));
    WebRecordingForm.await(() -> !errors.isEmpty());
    assertEquals("Request", errors.get(0)[0]);
    assertEquals(1101, errors.get(0)[1]);
  }

  @Test
  public void savingToSharedStorageWaitsForTheReadPermission() throws Exception {
    // Saving under external storage needs READ_EXTERNAL_STORAGE, so the first Get asks for it and
    // registers a handler with the form.
    String read = Manifest.permission.READ_EXTERNAL_STORAGE;
    File target = new File(Environment.getExternalStorageDirectory(), "wn/version.txt");
    web.Url(server.baseUrl() + "/version");
    web.SaveResponse(true);
    web.ResponseFileName(target.getPath());
    try {
      web.Get();
      // After that Get the only key in permissionHandlers is the request code to answer.
      int code = form.permissionHandlers.keySet().iterator().next();
      form.onRequestPermissionsResult(code, new String[] {read},
          new int[] {PackageManager.PERMISSION_DENIED});
      assertEquals("Get", form.argsOf("PermissionDenied")[1]);
      assertFalse(target.exists());

      // Once the shadow application grants the permission, a second Get saves the file and sets
      // the static Web.grantedPermission.
      shadowOf(form.getApplication()).grantPermissions(read);
      web.Get();
      assertEquals(target.getAbsolutePath(), await("GotFile")[3]);
      assertTrue(Web.grantedPermission);
    } finally {
      // grantedPermission is static and would outlive this test, so it is reset in finally for the
      // tests that follow.
      Web.grantedPermission = false;
    }
  }

  @Test
  public void sendRequestGivesItsOwnProceduresTheSavedAnswerProgressAndTiming() throws Exception {
    List<Object[]> answer = new ArrayList<>();
    List<Object[]> progress = new ArrayList<>();
    List<Object[]> timing = new ArrayList<>();
    // The verb is given in lower case and still fetches /version into the target file.
    File target = new File(form.getFilesDir(), "v.txt");
    web.Url(server.baseUrl() + "/version");
    web.SaveResponse(true);
    web.ResponseFileName(target.getPath());
    web.SendRequest("get", "", WebRecordingForm.recorder(answer), WebRecordingForm.recorder(progress),
        WebRecordingForm.recorder(timing), null);
    WebRecordingForm.await(() -> !answer.isEmpty());
    // With SaveResponse on, the answer procedure gets the file path in slot 2, after status and
    // content type, and GotFile is not raised.
    assertEquals(target.getAbsolutePath(), answer.get(0)[2]);
    assertEquals(200, timing.get(0)[1]);
    Object[] last = progress.get(progress.size() - 1);
    // The final progress count equals the saved file's length, so progress counts the body bytes.
    assertEquals(target.length(), last[0]);
    assertEquals(last[1], last[0]);
    assertFalse(form.events.contains("GotFile"));
  }
}
