/*
 * Runs TinyWebDB against a ShareServer started on a free port before each test and stopped after
 * it. Basic calls report through events read with await, and extended calls answer through
 * recorder procedures read with awaitCall. Both helpers clear what they read so the next wait sees
 * only new results. The last test sets a server token and checks the error codes and messages that
 * refusals and an empty service URL produce.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailList;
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
public class TinyWebDBTest {
  private ShareServer server;
  private WebRecordingForm form;
  private TinyWebDB db;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server choose a free port, which baseUrl then reports.
    server = ShareServer.start(0, "1.0.0");
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    db = new TinyWebDB(form);
    db.ServiceURL(server.baseUrl() + "/db");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Clears every recorded event after reading, because argsOf returns the first match and would
   * otherwise return stale arguments for a repeated event name.
   */
  private Object[] await(String event) throws InterruptedException {
    WebRecordingForm.await(() -> form.argsOf(event) != null);
    Object[] a = form.argsOf(event);
    assertNotNull(event + " not raised; got " + form.events, a);
    form.events.clear();
    form.args.clear();
    return a;
  }

  /**
   * Exactly one procedure call is expected per operation; it is removed so the list is empty for
   * the next call.
   */
  private static Object[] awaitCall(List<Object[]> calls) throws InterruptedException {
    WebRecordingForm.await(() -> !calls.isEmpty());
    assertEquals(1, calls.size());
    return calls.remove(0);
  }

  @Test
  public void storeValueThenGetValue() throws Exception {
    YailList value = YailList.makeList(new Object[] {"前进", 3L});
    // With a null procedure the result is reported through the ValueStored event.
    db.StoreValue("program", value, null);
    assertEquals("program", await("ValueStored")[0]);
    db.GetValue("program", "none", null);
    Object[] got = await("GotValue");
    assertEquals("program", got[0]);
    assertEquals(value.toString(), got[1].toString());
    db.GetValue("missing", "none", null);
    // A tag that was never stored returns the given default "none".
    assertEquals("[missing, none]", WebRecordingForm.str(await("GotValue")));
  }

  @Test
  public void extendedCallsAnswerTheirProcedures() throws Exception {
    List<Object[]> calls = new ArrayList<>();
    YailDictionary values = new YailDictionary();
    values.put("a", "1");
    values.put("b", 2L);
    db.StoreValues(values, WebRecordingForm.recorder(calls));
    // StoreValues calls its procedure with no arguments; the later results are the count of 2, the
    // tag list "(b)", the dictionary "{a=1}" and one removal, because "zz" was never stored.
    assertEquals(0, awaitCall(calls).length);
    db.GetCount(WebRecordingForm.recorder(calls));
    assertEquals(2, awaitCall(calls)[0]);
    db.GetTags(2, 0, WebRecordingForm.recorder(calls));
    assertEquals("(b)", awaitCall(calls)[0].toString());
    db.GetValues(1, 1, WebRecordingForm.recorder(calls));
    assertEquals("{a=1}", awaitCall(calls)[0].toString());
    db.RemoveTags(YailList.makeList(new Object[] {"a", "zz"}), WebRecordingForm.recorder(calls));
    assertEquals(1, awaitCall(calls)[0]);
    db.GetNamespaces(WebRecordingForm.recorder(calls));
    assertEquals("(default)", awaitCall(calls)[0].toString());
  }

  @Test
  public void serverRefusalsBecomeReadableErrors() throws Exception {
    // Once the server requires a token, a call without one fails with -71 before any request is
    // sent.
    server.token = "secret";
    db.GetValue("x", "", null);
    assertEquals("[GetValue, -71, 未配置访问令牌]", WebRecordingForm.str(await("OnError")));
    db.Token("wrong");
    // With friendly errors off, a wrong token yields code -83 and a message that includes the
    // server's 403 status.
    db.FriendlyErrors(false);
    db.StoreValue("x", "v", null);
    assertEquals("[StoreValue, -83, 服务器返回错误：403]", WebRecordingForm.str(await("OnError")));
    db.Token("secret");
    db.StoreValue("x", "v", null);
    await("ValueStored");
    // An empty service URL fails with -99 before any request is made.
    db.ServiceURL("");
    db.GetCount(WebRecordingForm.recorder(new ArrayList<>()));
    assertEquals("[GetCount, -99, WEB服务地址不能为空]", WebRecordingForm.str(await("OnError")));
  }
}
