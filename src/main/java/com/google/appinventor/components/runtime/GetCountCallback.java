/*
 * Handles a count request's reply. A plain integer string is posted to the form's handler as a
 * CallbackRunnable, and failures go to the component's OnError event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class GetCountCallback implements AsyncCallbackPair {
    final GetCountRequest owner;

    GetCountCallback(GetCountRequest owner) {
        this.owner = owner;
    }

    public void parseCount(String jsonData) {
        try {
            // A reply of 42 parses. A reply of 4.2, or an empty one, throws and is reported as a
            // bad format together with the raw data.
            int count = Integer.parseInt(jsonData);
            owner.component.form.handlerPost(new CallbackRunnable(this,count));
        }catch (NumberFormatException e) {
            onFailure("服务器返回的数据格式不正确：" + jsonData);
        }
    }

    @Override
    public void onFailure(String message) {
        // The server's 401, 403 and 429 messages are replaced with specific explanations. Any
        // other message passes through unchanged, always with code -99.
        if ("服务器返回错误：401".equals(message)) {
            message = "未配置访问令牌";
        } else if ("服务器返回错误：403".equals(message)) {
            message = "访问令牌错误";
        } else if ("服务器返回错误：429".equals(message)) {
            message = "请求速度太快";
        }
        owner.component.OnError("GetCount",-99,message);
    }

    @Override
    public void onSuccess(Object result) {
        parseCount((String) result);
    }
}
