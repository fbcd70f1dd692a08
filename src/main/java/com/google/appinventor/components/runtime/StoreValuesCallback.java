/*
 * Handles the reply to a store-values web request. Success posts StoreValuesDoneRunnable to the
 * form's handler, and any failure is raised as OnError with code -115.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

/**
 * 存储值异步回调
 *
 */
class StoreValuesCallback implements AsyncCallbackPair {
    final StoreValuesRequest owner;

    StoreValuesCallback(StoreValuesRequest owner) {
        this.owner = owner;
    }

    public void postResult(String result) {
        try {
            this.owner.tinyWebDb.form.handlerPost(new StoreValuesDoneRunnable(this));
        } catch (YailRuntimeError e) {
            // A YailRuntimeError while posting is reported through the same error path as a server
            // failure.
            this.onFailure(e.getMessage());
        }

    }

    public void onFailure(String message) {
        // Known server status messages are replaced with readable text; any other message,
        // including null, passes through unchanged.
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

        this.owner.tinyWebDb.OnError("StoreValues", -115, message);
    }

    public void onSuccess(Object message) {
        this.postResult((String) message);
    }
}
