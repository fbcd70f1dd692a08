/*
 * Turns a GetValues server response into a YailDictionary for the owning GetValuesRequest. On
 * success the dictionary is wrapped in a YailDictionaryCallRunnable and posted through
 * form.handlerPost, so the user's callback runs there and not on the current thread. Parse and
 * decode failures, plus failures reported by the caller, all end in the database's OnError with
 * code -118.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.JsonUtil;
import com.google.appinventor.components.runtime.util.YailDictionary;

import org.json.JSONArray;
import org.json.JSONException;

class JsonDictionaryCallback implements AsyncCallbackPair {
    final GetValuesRequest holder;

    JsonDictionaryCallback(GetValuesRequest runnable) {
        this.holder = runnable;
    }

    public void parseValues(String response) {
        String message;
        try {
            YailDictionary dictionary = new YailDictionary();
            // The response must be a JSON array of two-element arrays. In each pair the second
            // element is itself a JSON string that is decoded again. Example: [["score","42"]]
            // maps key "score" to the value decoded from "42".
            JSONArray pairs = new JSONArray(response);
            int length = pairs.length();
            for (int i = 0; i < length; i++) {
                JSONArray pair = pairs.getJSONArray(i);
                dictionary.put(pair.getString(0), JsonUtil.getObjectFromJson((String) pair.get(1), true));
            }
            this.holder.db.form.handlerPost(new YailDictionaryCallRunnable(this, dictionary));
        } catch (JSONException e) {
            message = "服务器返回的数据格式不正确：" + response;
            // Malformed JSON produces an error message that includes the whole raw response.
            onFailure(message);
        } catch (YailRuntimeError e2) {
            message = e2.getMessage();
            // A value that cannot be decoded reports the decoder's own message.
            onFailure(message);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        parseValues((String) obj);
    }

    @Override
    public void onFailure(String message) {
        // 兼容数据库错误提示
        if ("服务器返回错误：401".equals(message)) {
            message = "未配置访问令牌";
        } else if ("服务器返回错误：403".equals(message)) {
            message = "访问令牌错误";
        } else if ("服务器返回错误：429".equals(message)) {
            message = "请求速度太快";
        }
        this.holder.db.OnError("GetValues", -118, message);
    }
}
