/*
 * Handles the server's reply to a GetValue request. A successful reply is parsed as a JSON array
 * holding the tag at index 1 and a JSON-encoded value at index 2, and the decoded value is posted
 * to the form's handler as a CallbackValueRunnable. Transport failures, malformed JSON and
 * decoding errors all go through onFailure, which reports error -71 to the owner's OnError.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

class ServerResponseCallback implements AsyncCallbackPair {
	final GetValueRequest request;

	ServerResponseCallback(GetValueRequest request) {
		this.request = request;
	}

	@Override public void onSuccess(Object response) {
		handleResponse((String) response);
	}

	@Override public void onFailure(String message) {
		// Only with showErrors set are the three known HTTP status messages (401, 403, 429)
		// replaced with explanatory text; any other message passes through unchanged.
		if (request.showErrors) {
			if ("服务器返回错误：401".equals(message)) {
				message = "未配置访问令牌";
			} else if ("服务器返回错误：403".equals(message)) {
				message = "访问令牌错误";
			} else if ("服务器返回错误：429".equals(message)) {
				message = "请求速度太快";
			}
		}
		request.owner.OnError("GetValue", -71, message);
	}

	public void handleResponse(String response) {
		final String errorMessage;
		try {
			JSONArray jsonArray = new JSONArray(response);
			// getString throws JSONException when the array has fewer than three elements, which
			// is reported as malformed data.
			final String tag = jsonArray.getString(1);
			final String jsonValueToDecode = jsonArray.getString(2);
			final Object value;
			// An empty string at index 2 means no stored value, so the request's default is
			// returned instead.
			if (jsonValueToDecode.length() == 0) {
				value = request.defaultValue;
			} else {
				value = JsonUtil.getObjectFromJson(jsonValueToDecode, true);
			}
			// Dispatch events in the handler thread.
			request.owner.form.handlerPost(new CallbackValueRunnable(this, tag, value));
			// Returning here keeps a successful reply from also reaching onFailure below.
			return;
		} catch(JSONException e) {
			errorMessage = "服务器返回的数据格式不正确：" + response;
		} catch (Exception e) {
			errorMessage = e.getMessage();
		}
		// Dispatch error events in the handler thread.
		onFailure(errorMessage);
	}
}
