/*
 * Exercises QQConnect with WebRecordingForm recording its events. Login in this environment never
 * completes and ends in LoginError with code -6. A session loaded with InitSessionCache is enough
 * for BuildRequestUrl. The tests also call the login and union-id listeners directly to check what
 * success and empty answers raise. Error cases check the exact messages of the runtime exceptions
 * and the codes carried by the error events.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.util.YailList;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QQConnect through the QQ SDK stand-in, which never signs in by itself. */
@RunWith(RobolectricTestRunner.class)
public class QQConnectTest {
  private WebRecordingForm form;
  private QQConnect qq;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    qq = new QQConnect(form);
    // The app id set here reappears as oauth_consumer_key in every built request URL.
    qq.APP_ID("101234567");
  }

  /**
   * Waits up to five seconds for the named event and returns its arguments, or null if it never
   * came.
   */
  private Object[] await(String event) throws InterruptedException {
    WebRecordingForm.await(() -> form.argsOf(event) != null);
    return form.argsOf(event);
  }

  @Test
  public void loginGetsTheServiceAnswerAndACachedSessionBuildsRequestUrls() throws Exception {
    qq.Login("get_user_info");
    Object[] error = await("LoginError");
    // The second argument of LoginError is the error code.
    assertEquals(-6, error[1]);

    // The cached token and openid are placed around the app id in the query: access_token first,
    // then oauth_consumer_key, then openid.
    qq.InitSessionCache("{\"access_token\":\"T0K\",\"openid\":\"OPEN1\",\"expires_in\":7776000}");
    assertEquals("https://graph.qq.com/user/get_user_info?access_token=T0K"
        + "&oauth_consumer_key=101234567&openid=OPEN1", qq.BuildRequestUrl("get_user_info"));
  }

  @Test
  public void loginAnswerIsCachedBeforeLoginSucceedAndEmptyAnswerFails() throws Exception {
    QQConnect.LoginListener listener = qq.new LoginListener();
    // A complete answer is cached as the session before LoginSucceed is raised, so IsSessionValid
    // is already true and the event's first argument holds the answer as JSON.
    listener.onComplete(new JSONObject("{\"access_token\":\"A\",\"openid\":\"B\",\"expires_in\":60}"));
    assertTrue(qq.IsSessionValid());
    assertTrue(((String) form.argsOf("LoginSucceed")[0]).contains("\"openid\":\"B\""));
    // An empty answer raises LoginFailure with "{}" as its only argument.
    listener.onComplete(new JSONObject());
    assertEquals("[{}]", WebRecordingForm.str(form.argsOf("LoginFailure")));
    // An answer with no unionid field raises GotUnionidFailure with a message that names the
    // field.
    new UnionIdListener(qq).onComplete(new JSONObject("{\"openid\":\"B\"}"));  // no unionid
    assertTrue(((String) form.argsOf("GotUnionidFailure")[0]).contains("unionid"));
  }

  @Test
  public void errorPaths() throws Exception {
    try {
      // Without a session, BuildRequestUrl throws a RuntimeException carrying the expected
      // message.
      qq.BuildRequestUrl("get_user_info");
      throw new AssertionError("built a URL without a session");
    } catch (RuntimeException expected) {
      assertEquals("当前会话不可用", expected.getMessage());
    }
    try {
      qq.InitSessionCache("{not json");
      throw new AssertionError("took malformed JSON");
    } catch (RuntimeException expected) {
      assertEquals("JSON格式有误！", expected.getMessage());
    }
    // RequestAsync returns a request id at once; the later RequestAsyncError echoes that id first
    // and names the exception second.
    int id = qq.RequestAsync("user/get_user_info",
        YailList.makeList(new Object[] {YailList.makeList(new Object[] {"format", "json"})}), "GET");
    Object[] failed = await("RequestAsyncError");
    assertEquals(id, failed[0]);
    assertEquals("NetworkUnavailableException", failed[1]);
    // Sharing an image ends in ShareError with code -6, the same code Login gives.
    qq.QQShareImage("/sdcard/a.png", "", false);
    assertEquals(-6, await("ShareError")[1]);
  }
}
