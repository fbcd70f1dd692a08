/*
 * Handles the result of a StoreValue request: onSuccess casts the result to String and postResult
 * posts ValueStoredRunnable, built from this callback, to the form's handler; onFailure reports
 * OnError with code -83.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class StoreValueCallback implements AsyncCallbackPair {
    final StoreValueRequest owner;

    StoreValueCallback(StoreValueRequest owner) {
        this.owner = owner;
    }

    public void postResult(String result) {
        // The runnable runs later through the form's handler, not inside this call.
        this.owner.db.form.handlerPost(new ValueStoredRunnable(this));
    }

    @Override
    public void onFailure(String message) {
        // Status messages are rewritten only when the owner's showErrors is set; otherwise every message
        // reaches OnError unchanged.
        if (this.owner.showErrors) {
            if ("服务器返回错误：406".equals(message)) {
                message = "存储的记录数超出限制";
            } else if ("服务器返回错误：413".equals(message)) {
                message = "数据大小超出限制";
            } else if ("服务器返回错误：401".equals(message)) {
                message = "未配置访问令牌";
            } else if ("服务器返回错误：403".equals(message)) {
                message = "访问令牌错误";
            } else if ("服务器返回错误：429".equals(message)) {
                message = "请求速度太快";
            }
        }
        this.owner.db.OnError("StoreValue", -83, message);
    }

    @Override
    public void onSuccess(Object objResult) {
        // A non-String result throws ClassCastException before anything is posted.
        postResult((String) objResult);
    }
}
