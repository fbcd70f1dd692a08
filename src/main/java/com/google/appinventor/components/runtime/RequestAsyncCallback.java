/*
 * Listener for an asynchronous SDK request that routes the outcome back to QQConnect, tagged with
 * the id of the request that created it. Success hands over the JSON response as text. Each
 * failure callback reports a fixed type-name string together with the exception's message, so the
 * receiver can tell failures apart by that name.
 */
package com.google.appinventor.components.runtime;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class RequestAsyncCallback implements IRequestListener {
  final QQConnect connect;
  /**
   * Passed unchanged to every report, letting the receiver match each result or error to the
   * request that produced it.
   */
  final int requestId;

  RequestAsyncCallback(QQConnect connect, int requestId) {
    this.connect = connect;
    this.requestId = requestId;
  }

  public void onComplete(JSONObject jSONObject) {
    // toString serializes the whole JSON object, so the receiver gets text rather than a
    // JSONObject.
    this.connect.RequestAsyncSucceed(this.requestId, jSONObject.toString());
  }

  public void onConnectTimeoutException(ConnectTimeoutException connectTimeoutException) {
    // The error type is a fixed string literal, not derived from the exception's class, and a null
    // message is passed on as null.
    this.connect.RequestAsyncError(this.requestId, "ConnectTimeoutException", connectTimeoutException.getMessage());
  }

  public void onHttpStatusException(HttpUtils.HttpStatusException httpStatusException) {
    this.connect.RequestAsyncError(this.requestId, "HttpStatusException", httpStatusException.getMessage());
  }

  public void onIOException(IOException iOException) {
    this.connect.RequestAsyncError(this.requestId, "IOException", iOException.getMessage());
  }

  public void onJSONException(JSONException jSONException) {
    this.connect.RequestAsyncError(this.requestId, "JSONException", jSONException.getMessage());
  }

  public void onMalformedURLException(MalformedURLException malformedURLException) {
    this.connect.RequestAsyncError(this.requestId, "MalformedURLException", malformedURLException.getMessage());
  }

  public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException networkUnavailableException) {
    this.connect.RequestAsyncError(this.requestId, "NetworkUnavailableException", networkUnavailableException.getMessage());
  }

  public void onSocketTimeoutException(SocketTimeoutException socketTimeoutException) {
    this.connect.RequestAsyncError(this.requestId, "SocketTimeoutException", socketTimeoutException.getMessage());
  }

  public void onUnknowException(Exception exception) {
    // The type string keeps the listener method's spelling, UnknowException, so anything matching
    // on it must use that exact text.
    this.connect.RequestAsyncError(this.requestId, "UnknowException", exception.getMessage());
  }
}
