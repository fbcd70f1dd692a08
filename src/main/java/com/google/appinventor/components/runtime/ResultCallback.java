package com.google.appinventor.components.runtime;

import com.tencent.smtt.sdk.ValueCallback;

class ResultCallback implements ValueCallback {
  final JavaScriptEvaluator owner;

  /**
   * JavaScript执行结果回调
   * @param outer 所属的脚本执行对象
   */
  ResultCallback(JavaScriptEvaluator outer) {
    owner = outer;
  }

  /**
   * 接收JavaScript执行结果
   * @param s JavaScript执行返回的结果
   */
  public void onResult(String s) {
    // Hands the result to ResultRunnable on the form's UI thread instead of handling it on the
    // calling thread.
    owner.component.form.runOnUiThread(new ResultRunnable(this, s));  // 在UI线程执行结果处理
  }

  /**
   * 接收JavaScript执行结果
   */
  @Override
  public void onReceiveValue(Object value) {
    // The cast expects a String; any other type throws ClassCastException.
    onResult((String) value);
  }
}
