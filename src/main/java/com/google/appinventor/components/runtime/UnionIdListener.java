package com.google.appinventor.components.runtime;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class UnionIdListener implements IUiListener {
    final QQConnect connect;

    UnionIdListener(QQConnect connect) {
        this.connect = connect;
    }

    /**
     * Three outcomes: null gives a failure with an empty message, an empty JSON object gives a
     * failure with its text, and a missing "unionid" key gives a failure with the parser's message.
     */
    public void onComplete(Object response) {
        if (response == null) {
            this.connect.GotUnionidFailure("");
            return;
        }
        // A response that is not a JSONObject throws ClassCastException here, outside the try.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse != null && jsonResponse.length() == 0) {
            this.connect.GotUnionidFailure(response.toString());
            return;
        }
        try {
            this.connect.GotUnionid(jsonResponse.getString("unionid"));
        } catch (Exception e) {
            // Only the cause's message is kept; its stack trace is dropped.
            this.connect.GotUnionidFailure("\u83b7\u53d6unionid\u5931\u8d25\uff0c\u5931\u8d25\u4fe1\u606f\uff1a" + e.getMessage());
        }
    }

    public void onError(UiError e) {
        this.connect.GotUnionidError(e.errorMessage, e.errorCode, e.errorDetail);
    }

    /**
     * Cancellation fires no callback.
     */
    public void onCancel() {
    }
}
