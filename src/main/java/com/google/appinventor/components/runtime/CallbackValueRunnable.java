/*
 * Delivers a value fetched for a request: when the request has no procedure, it fires the owner's
 * GotValue event with the key and value; otherwise it calls the procedure with the value alone,
 * and the key is dropped.
 */
package com.google.appinventor.components.runtime;

/**
 * 将得到的值交给“得到值”事件或用户过程。
 */
class CallbackValueRunnable implements Runnable {
  final ServerResponseCallback owner;
  final String key;
  final Object value;

  /**
   * 新建任务。
   *
   * @param key 传递给“得到值”事件的键。
   * @param value 得到的值。
   */
  CallbackValueRunnable(ServerResponseCallback owner, String key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public void run() {
    // 未指定用户过程时触发“得到值”事件，否则调用用户过程
    if(owner.request.procedure == null) {
      // 使用“得到值”事件。
      owner.request.owner.GotValue(key, value);
    } else {
      // 使用用户过程。
      owner.request.procedure.call(value);
    }
  }
}
