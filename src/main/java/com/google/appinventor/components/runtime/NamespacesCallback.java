/*
 * Handles the result of a GetNamespaces request: onSuccess parses the JSON text into a YailList
 * and posts NamespacesReceivedRunnable to the form's handler, while server errors and parse errors
 * both end in OnError with code -110.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.YailList;

class NamespacesCallback implements AsyncCallbackPair {
    final GetNamespacesRequest owner;

    NamespacesCallback(GetNamespacesRequest owner) {
        this.owner = owner;
    }

    public void handleJsonResponse(String jsonString) {
        try {
            YailList fromJSONString = YailList.fromJSONString(jsonString);
            // Posting makes the runnable run later through the form's handler rather than inside
            // this call.
            this.owner.webDb.form.handlerPost(new NamespacesReceivedRunnable(this, fromJSONString));
        } catch (YailRuntimeError e) {
            // A malformed body is reported like a server failure, carrying the parser's message.
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        // Only statuses 401, 403 and 429 get replacement text, and unlike StoreValue no showErrors flag is
        // checked; other messages pass through unchanged.
        if ("服务器返回错误：401".equals(message)) {
            message = "未配置访问令牌";
        } else if ("服务器返回错误：403".equals(message)) {
            message = "访问令牌错误";
        } else if ("服务器返回错误：429".equals(message)) {
            message = "请求速度太快";
        }
        this.owner.webDb.OnError("GetNamespaces", -110, message);
    }

    @Override
    public void onSuccess(Object value) {
        // A value that is not a String throws ClassCastException here.
        handleJsonResponse((String) value);
    }
}
