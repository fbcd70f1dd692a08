/*
 * Receives a string result from the file reader's value callback and posts it to the UI thread,
 * where a ResultRunnable handles it with this callback attached.
 */
package com.google.appinventor.components.runtime;

import com.tencent.smtt.sdk.ValueCallback;

class ResultCallback implements ValueCallback {
  final FileReaderCallback owner;

  /**
   * 文件阅读器结果回调
   * @param outer 所属的文件阅读器回调
   */
  ResultCallback(FileReaderCallback outer) {
    owner = outer;
  }

  /**
   * 接收文件阅读器的结果
   * @param result 文件阅读器返回的结果
   */
  public void onResult(String result) {
    // The form is reached through owner.tbsx5 so the result is handled on its UI thread.
    owner.tbsx5.form.runOnUiThread(new ResultRunnable(this, result));  // 在UI线程执行结果处理
  }

  /**
   * 接收文件阅读器的结果
   */
  @Override
  public void onReceiveValue(Object value) {
    // The value is cast to String, so any other non-null type throws ClassCastException.
    onResult((String) value);
  }
}
