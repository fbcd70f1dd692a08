/*
 * Connects an App Inventor app to Tencent's QQ login and sharing SDK through a single Tencent
 * instance created for the current app ID. Login, Reauth and the share functions hand the form and
 * one of two long-lived listeners to the SDK. Activity results come back through resultReturned,
 * which routes each registered request code to the matching listener, and the listeners turn SDK
 * callbacks into the Login* or Share* events. A successful login also loads the returned JSON into
 * the SDK session cache, so AccessToken, OpenId and BuildRequestUrl read from it afterwards. Graph
 * API calls go through RequestAsync, which tags each call with a random id.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.os.Bundle;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.YailList;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ互联组件。
 *
 */
public class QQConnect extends AndroidNonvisibleComponent implements ActivityResultListener {

    /**
     * Default app ID used to create the first SDK instance. CheckSessionValid and LoadSession also
     * pass this field, so changing it through APP_ID changes which stored session they read.
     */
    private String appId = "222222";

    /**
     * One listener serves every login-type call (Login, LoginServerSide, Reauth) and the login
     * result codes; the other serves every share call and the share result codes.
     */
    private LoginListener loginListener = new LoginListener();
    private ShareListener shareListener = new ShareListener();
    /**
     * Replaced, after the old one is released, whenever APP_ID changes; every property and
     * function reads through this field, so they use the instance for the current app ID.
     */
    private Tencent tencent;

    public QQConnect(ComponentContainer container) {
        super(container.$form());
        // Request codes of the Tencent SDK's login and share activities
        form.registerForActivityResult(this, 11101);
        form.registerForActivityResult(this, 10102);
        form.registerForActivityResult(this, 10103);
        form.registerForActivityResult(this, 10104);
        form.registerForActivityResult(this, 11103);
        // Created after the request codes are registered, using the default app ID until APP_ID
        // sets another.
        tencent = Tencent.createInstance(appId, form);
    }

    /**
     * Converts a list of pairs into string Bundle parameters: each item must itself be a list
     * whose first element becomes the key and second the value, both via toString, so (("format"
     * "json")) yields format=json. A repeated key keeps the last value, and an empty list gives an
     * empty Bundle.
     */
    private Bundle toBundle(YailList yailList) {
        Bundle params = new Bundle();
        for (Object yail : yailList.toArray()) {
            Object[] entry = ((YailList) yail).toArray();
            params.putString(entry[0].toString(), entry[1].toString());
        }
        return params;
    }

    //以下为组件的属性

    @SimpleProperty
    public String APP_ID() {
        return appId;
    }

    @SimpleProperty()
    @DesignerProperty
    public void APP_ID(String appId) {
        // Null is ignored; otherwise the ID is trimmed, so " 123 " is stored as "123".
        if (appId == null) {
            return;
        }
        appId = appId.trim();
        // A blank ID or the ID already in use changes nothing; only a new ID releases the old SDK
        // instance's resources and creates a fresh instance.
        if (appId.length() > 0 && !appId.equals(this.appId)) {
            this.appId = appId;
            tencent.releaseResource();
            tencent = Tencent.createInstance(appId, form);
        }
    }

    @SimpleProperty
    public String AccessToken() {
        // These four getters read from the current SDK instance, so after LoginSucceed has cached
        // a login they return that session's values.
        return tencent.getAccessToken();
    }

    @SimpleProperty
    public long ExpiresIn() {
        return tencent.getExpiresIn();
    }

    @SimpleProperty
    public String OpenId() {
        return tencent.getOpenId();
    }

    @SimpleProperty
    public Object QQToken() {
        return tencent.getQQToken();
    }

    //组件方法

    @SimpleFunction
    public String BuildRequestUrl(String uri) {
        // Refuses to build a URL unless the SDK reports itself ready, throwing a RuntimeException
        // instead.
        if (!tencent.isReady()) {
            throw new RuntimeException("当前会话不可用");
        }
        return "https://graph.qq.com/user/" + uri +
                "?access_token=" + AccessToken() +
                "&oauth_consumer_key=" + tencent.getAppId() +
                "&openid=" + OpenId();
    }

    @SimpleFunction
    public boolean CheckSessionValid() {
        // Checks the stored session for the appId field, which APP_ID keeps equal to the SDK
        // instance's ID.
        return tencent.checkSessionValid(appId);
    }

    @SimpleFunction
    public void GetUnionid() {
        // The listener is built with this component, and the union ID request uses the current
        // session's QQ token, so a login should come first.
        UnionIdListener listener = new UnionIdListener(this);
        UnionInfo unionInfo = new UnionInfo(form, tencent.getQQToken());
        unionInfo.getUnionId(listener);
    }

    @SimpleEvent
    public void GotUnionid(String unionId) {
        EventDispatcher.dispatchEvent(this, "GotUnionid", unionId);
    }

    @SimpleEvent
    public void GotUnionidError(String unionId, int errorCode, String errorMsg) {
        EventDispatcher.dispatchEvent(this, "GotUnionidError", unionId, errorCode, errorMsg);
    }

    @SimpleEvent
    public void GotUnionidFailure(String msg) {
        EventDispatcher.dispatchEvent(this, "GotUnionidFailure", msg);
    }

    @SimpleFunction
    public void InitSessionCache(String json){
        try {
            // Text that is not a JSON object throws a RuntimeException; LoginSucceed passes the
            // login response here so the SDK caches its token and OpenID.
            JSONObject session = new JSONObject(json);
            tencent.initSessionCache(session);
        } catch (JSONException e) {
            throw new RuntimeException("JSON格式有误！");
        }
    }

    @SimpleFunction
    public boolean IsQQInstalled() {
        return tencent.isQQInstalled(form);
    }

    @SimpleFunction
    public boolean IsReady() {
        return tencent.isReady();
    }

    @SimpleFunction
    public boolean IsSessionValid() {
        return tencent.isSessionValid();
    }

    @SimpleFunction
    public boolean IsSupportSSOLogin(){
        return tencent.isSupportSSOLogin(form);
    }

    @SimpleFunction
    public String LoadSession(){
        // Returns the session stored for the appId field as JSON text.
        JSONObject session = tencent.loadSession(appId);
        return session.toString();
    }

    @SimpleFunction
    public void Login(String scope){
        // Results arrive later through loginListener, either from the SDK directly or via
        // resultReturned for request codes 11101 and 10102.
        tencent.login(form, scope, loginListener);
    }

    @SimpleEvent
    public void LoginCancel() {
        EventDispatcher.dispatchEvent(this, "LoginCancel");
    }

    @SimpleEvent
    public void LoginError(String msg, int errorCode, String subErrorMsg) {
        EventDispatcher.dispatchEvent(this, "LoginError", msg, errorCode, subErrorMsg);
    }

    @SimpleEvent
    public void LoginFailure(String msg) {
        EventDispatcher.dispatchEvent(this, "LoginFailure", msg);
    }

    @SimpleFunction
    public void LoginServerSide(String scope) {
        tencent.loginServerSide(form, scope, loginListener);
    }

    @SimpleEvent
    public void LoginSucceed(String jObjString) {
        // The response is cached in the SDK before the event fires, so blocks handling
        // LoginSucceed can already read AccessToken and OpenId.
        InitSessionCache(jObjString);
        EventDispatcher.dispatchEvent(this, "LoginSucceed", jObjString);
    }

    @SimpleFunction
    public void Logout(){
        tencent.logout(form);
    }

    @SimpleFunction
    public void QQShareDefault(String jTitle, String jTargetUrl,
                          String jSummary, String jImageUrl,
                          String jAplicationName, boolean qzoneShare) {
        // Share with req_type 1: title and target URL are always set, while summary, image URL and
        // app name are added only when non-empty.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", jTitle);
        params.putString("targetUrl", jTargetUrl);
        if (!jSummary.isEmpty()) {
            params.putString("summary", jSummary);
        }
        if (!jImageUrl.isEmpty()) {
            params.putString("imageUrl", jImageUrl);
        }
        if (!jAplicationName.isEmpty()) {
            params.putString("appName", jAplicationName);
        }
        // cflag is 1 when qzoneShare is true and 2 otherwise; QQShareImage and QQShareMusic use
        // the same rule.
        if (qzoneShare) {
            params.putInt("cflag", 1);
        } else {
            params.putInt("cflag", 2);
        }
        tencent.shareToQQ(form, params, shareListener);
    }

    @SimpleFunction
    public void QQShareImage(String jImageLocalUrl,
                             String jAplicationName, boolean qzoneShare) {
        Bundle params = new Bundle();
        // req_type 5 carries only a local image path plus optional app name; no title or target
        // URL is sent.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", jImageLocalUrl);
        if (!jAplicationName.isEmpty()) {
            params.putString("appName", jAplicationName);
        }
        if (qzoneShare) {
            params.putInt("cflag", 1);
        } else {
            params.putInt("cflag", 2);
        }
        tencent.shareToQQ(form, params, shareListener);
    }

    @SimpleFunction
    public void QQShareMusic(String jTitle, String jTargetUrl, String jAudioUrl,
                             String jSummary, String jImageUrl,
                             String jAplicationName, boolean qzoneShare) {
        Bundle params = new Bundle();
        // req_type 2 adds the audio URL under audio_url to the fields of a default share.
        params.putInt("req_type", 2);
        params.putString("targetUrl", jTargetUrl);
        params.putString("audio_url", jAudioUrl);
        params.putString("title", jTitle);
        if (!jSummary.isEmpty()) {
            params.putString("summary", jSummary);
        }
        if (!jImageUrl.isEmpty()) {
            params.putString("imageUrl", jImageUrl);
        }
        if (!jAplicationName.isEmpty()) {
            params.putString("appName", jAplicationName);
        }
        if (qzoneShare) {
            params.putInt("cflag", 1);
        } else {
            params.putInt("cflag", 2);
        }
        tencent.shareToQQ(form, params, shareListener);
    }

    @SimpleFunction
    public void QzoneShareImageText(String jTitle, String jTargetUrl, String jSummary, YailList jImageUrls) {
        Bundle params = new Bundle();
        // Same req_type and required keys as QQShareDefault, but images go as a string list,
        // omitted when the list is empty, and no cflag or app name is set; it is still sent
        // through shareToQQ.
        params.putInt("req_type", 1);
        params.putString("title", jTitle);
        params.putString("targetUrl", jTargetUrl);
        if (!jSummary.isEmpty()) {
            params.putString("summary", jSummary);
        }
        if (jImageUrls.size() != 0) {
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(jImageUrls.toStringArray()));
            params.putStringArrayList("imageUrl", list);
        }
        tencent.shareToQQ(form, params, shareListener);
    }

    @SimpleFunction
    public void Reauth(String scope) {
        // Reuses loginListener, so a re-authorization reports through the same Login* events as
        // Login.
        tencent.reAuth(form, scope, loginListener);
    }

    @SimpleFunction
    public int RequestAsync(String graphPath, YailList yailParams, String method) {
        // The id is a pseudo-random int from 0 to 99,999,999; it is returned to the caller and
        // also handed to the callback together with this component.
        int requestId = (int)(Math.random() * 100000000);
        RequestAsyncCallback callback = new RequestAsyncCallback(this, requestId);
        // yailParams must be a list of key/value pairs in the form toBundle expects.
        Bundle params = toBundle(yailParams);
        tencent.requestAsync(graphPath, params, method, callback, null);
        return requestId;
    }

    @SimpleEvent
    public void RequestAsyncError(int requestId, String graphPath, String errorMsg) {
        // Rather than dispatching here, the arguments are wrapped in a runnable posted to the
        // form's UI thread; RequestAsyncSucceed does the same.
        form.runOnUiThread(
                new RequestAsyncErrorRunnable(this, requestId, graphPath, errorMsg));
    }

    @SimpleEvent
    public void RequestAsyncSucceed(int requestId, String jObjString) {
        form.runOnUiThread(
                new RequestAsyncSucceedRunnable(this, requestId, jObjString));
    }

    @SimpleEvent
    public void ShareCancel() {
        EventDispatcher.dispatchEvent(this, "ShareCancel");
    }

    @SimpleEvent
    public void ShareError(String msg, int errorCode, String subErrorMsg) {
        EventDispatcher.dispatchEvent(this, "ShareError", msg, errorCode, subErrorMsg);
    }

    @SimpleEvent
    public void ShareFailure(String msg) {
        EventDispatcher.dispatchEvent(this, "ShareFailure", msg);
    }

    @SimpleEvent
    public void ShareSucceed(String jObjString) {
        EventDispatcher.dispatchEvent(this, "ShareSucceed", jObjString);
    }

    //ActivityResultListener
    @Override
    public void resultReturned(int requestCode, int resultCode, Intent intent) {
        // Only the five codes registered in the constructor are handled: 11101 and 10102 go to the
        // login listener, 10103, 10104 and 11103 to the share listener, and any other code is
        // ignored.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, loginListener);
        }
        if (requestCode == 10103 ||
                requestCode == 10104 ||
                requestCode == 11103) {
            Tencent.handleResultData(intent, shareListener);
        }
    }

    /**
     * Turns SDK login callbacks into component events; success goes through LoginSucceed, which
     * also caches the session.
     */
    class LoginListener implements IUiListener {

        @Override
        public void onCancel() {
            LoginCancel();
        }

        @Override
        public void onComplete(Object response) {
            // A null response reports LoginFailure with an empty message, an empty JSON object
            // reports LoginFailure with its text "{}", and anything else is passed on as JSON text
            // to LoginSucceed.
            if (response == null) {
                LoginFailure("");
                return;
            }
            JSONObject json = (JSONObject) response;
            if (json == null || json.length() == 0) {
                LoginFailure(response.toString());
                return;
            }
            LoginSucceed(json.toString());
        }

        @Override
        public void onError(UiError uiError) {
            // Passes the SDK error's message, code and detail as the event's three arguments in
            // that order.
            LoginError(uiError.errorMessage, uiError.errorCode, uiError.errorDetail);
        }

    }

    /**
     * Same mapping as LoginListener but into the Share* events, with no session caching step.
     */
    class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ShareCancel();
        }

        @Override
        public void onComplete(Object response) {
            // Null gives ShareFailure(""), an empty object gives ShareFailure("{}"), and any other
            // object gives ShareSucceed with its JSON text.
            if (response == null) {
                ShareFailure("");
                return;
            }
            JSONObject json = (JSONObject) response;
            if (json == null || json.length() == 0) {
                ShareFailure(response.toString());
                return;
            }
            ShareSucceed(json.toString());
        }

        @Override
        public void onError(UiError uiError) {
            ShareError(uiError.errorMessage, uiError.errorCode, uiError.errorDetail);
        }
    }
}
