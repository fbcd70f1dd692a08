/*
 * Handles the server reply to a remove-tags request: a numeric reply is posted to the form's
 * handler, and anything else becomes an error event on the database component.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class RemoveTagsCallback implements AsyncCallbackPair<String> {
    final RemoveTagsRequest task;

    RemoveTagsCallback(RemoveTagsRequest task) {
      this.task = task;
    }

    @Override
    public void onSuccess(String message) {
      handleResult(message);
    }

    public void handleResult(String message) {
      try {
        // The reply must be a plain integer.
        int value = Integer.parseInt(message);
        // The value is posted to the form's handler rather than handled on the calling thread.
        task.db.form.handlerPost(new TagsRemovedRunnable(this, value));
      } catch (NumberFormatException e) {
        // A non-numeric reply goes through onFailure, so it ends in OnError with a message that
        // says the server data format is wrong and includes the reply.
        onFailure("服务器返回的数据格式不正确："+message);
      }
    }

    @Override
    public void onFailure(String messageCode) {
      String message;
      // Known HTTP statuses get friendlier text: 413 tag list too large, 401 no access token set,
      // 403 wrong access token, 429 requests too fast.
      if ("服务器返回错误：413".equals(messageCode)) {
        message = "标签列表大小超出限制";
      } else if ("服务器返回错误：401".equals(messageCode)) {
        message = "未配置访问令牌";
      } else if ("服务器返回错误：403".equals(messageCode)) {
        message = "访问令牌错误";
      } else if ("服务器返回错误：429".equals(messageCode)) {
        message = "请求速度太快";
      } else {
        // Any other code is passed through as the message.
        message = messageCode;
      }
      // Every failure is reported under "RemoveTags" with code -114.
      task.db.OnError("RemoveTags", -114, message);      
    }

  }
