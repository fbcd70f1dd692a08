/*
 * Handles the result of a tag request. A successful result is cast to a String, parsed as JSON
 * into a YailList and posted to the form's handler as a TagsResultRunnable. A parse failure goes
 * through onFailure, so every error ends up in the database's OnError.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.YailList;

class TagsCallback
  implements AsyncCallbackPair
{
  final GetTagsRequest owner;

  TagsCallback(GetTagsRequest owner)
  {
    this.owner = owner;
  }

  public void handleTags(String json)
  {
    try {
      YailList tags = YailList.fromJSONString(json);
      // Posting through the form handler delivers the result on the form's handler rather than on
      // the thread that called back.
      this.owner.database.form.handlerPost(new TagsResultRunnable(this, tags));
    } catch (YailRuntimeError e) {
      onFailure(e.getMessage());
    }
  }

  // Replaces the server's 401, 403 and 429 error messages with more specific ones
  @Override
  public void onFailure(String message)
  {
    if ("\u670D\u52A1\u5668\u8FD4\u56DE\u9519\u8BEF\uFF1A401".equals(message))
      message = "\u672A\u914D\u7F6E\u8BBF\u95EE\u4EE4\u724C";
    else if ("\u670D\u52A1\u5668\u8FD4\u56DE\u9519\u8BEF\uFF1A403".equals(message))
      message = "\u8BBF\u95EE\u4EE4\u724C\u9519\u8BEF";
    else if ("\u670D\u52A1\u5668\u8FD4\u56DE\u9519\u8BEF\uFF1A429".equals(message))
      message = "\u8BF7\u6C42\u901F\u5EA6\u592A\u5FEB";
    // Every failure, rewritten or not, is reported under the operation name GetTags with code
    // -116.
    this.owner.database.OnError("GetTags", -116, message);
  }

  @Override
  public void onSuccess(Object result)
  {
    handleTags((String)result);
  }
}
