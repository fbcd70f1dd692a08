// Stand-in for the Tencent QQ SDK (not served by Maven Central), a sign-in service: it never signs
// in by itself (login, share and requests answer with an error: there is no QQ client or server);
// the session holds only what initSessionCache is given, kept per app ID in SharedPreferences.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
  private final String appId;
  private final SharedPreferences store;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private Tencent(String appId, Context context) {
    this.appId = appId;
    store = context.getSharedPreferences("tencent_sessions", Context.MODE_PRIVATE);
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId, context);
  }

  public void releaseResource() {
  }

  public String getAppId() {
    return appId;
  }

  private JSONObject session() {
    try {
      return new JSONObject(store.getString(appId, "{}"));
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  public String getAccessToken() {
    return session().optString("access_token", null);
  }

  public String getOpenId() {
    return session().optString("openid", null);
  }

  /** Seconds the cached session was given to live. */
  public long getExpiresIn() {
    return session().optLong("expires_in", 0);
  }

  public QQToken getQQToken() {
    return new QQToken(appId, getAccessToken(), getOpenId());
  }

  /** Keeps the token, openid and lifetime of a login answer, with the time it was cached. */
  public void initSessionCache(JSONObject answer) {
    JSONObject session = new JSONObject();
    try {
      session.put("access_token", answer.optString("access_token"));
      session.put("openid", answer.optString("openid"));
      session.put("expires_in", answer.optLong("expires_in"));
      session.put("expires_time", System.currentTimeMillis() + answer.optLong("expires_in") * 1000);
    } catch (JSONException e) {
      return;
    }
    store.edit().putString(appId, session.toString()).commit();
  }

  public JSONObject loadSession(String appId) {
    return appId.equals(this.appId) ? session() : new JSONObject();
  }

  public boolean isReady() {
    return isSessionValid();
  }

  public boolean isSessionValid() {
    JSONObject session = session();
    return session.optString("access_token").length() > 0
        && session.optString("openid").length() > 0
        && session.optLong("expires_time") > System.currentTimeMillis();
  }

  public boolean checkSessionValid(String appId) {
    return appId.equals(this.appId) && isSessionValid();
  }

  /**
   * Always false in this stub, unlike the QQ SDK, which checks whether the QQ app is installed on
   * the device.
   */
  public boolean isQQInstalled(Context context) {
    return false;
  }

  public boolean isSupportSSOLogin(Activity activity) {
    return false;
  }

  private int refuse(final IUiListener listener) {
    handler.post(new Runnable() {
      public void run() {
        listener.onError(new UiError(-6, "QQ 未安装，无法登录或分享", "no QQ client"));
      }
    });
    return -1;
  }

  /**
   * This stub never starts a login: it posts a -6 UiError to the listener on the main thread and
   * returns -1. The QQ SDK instead starts authorization through QQ.
   */
  public int login(Activity activity, String scope, IUiListener listener) {
    return refuse(listener);
  }

  public int loginServerSide(Activity activity, String scope, IUiListener listener) {
    return refuse(listener);
  }

  public int reAuth(Activity activity, String scope, IUiListener listener) {
    return refuse(listener);
  }

  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    refuse(listener);
  }

  public void logout(Context context) {
    store.edit().remove(appId).commit();
  }

  /**
   * This stub never sends the Graph API request that the QQ SDK would. It always posts a
   * network-unavailable error to the listener on the main thread.
   */
  public void requestAsync(final String graphPath, Bundle params, String method,
      final IRequestListener listener, Object state) {
    handler.post(new Runnable() {
      public void run() {
        listener.onNetworkUnavailableException(
            new HttpUtils.NetworkUnavailableException("无法连接 QQ 服务器：" + graphPath));
      }
    });
  }

  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
      IUiListener listener) {
    return false;
  }

  public static boolean handleResultData(Intent data, IUiListener listener) {
    return false;
  }
}
