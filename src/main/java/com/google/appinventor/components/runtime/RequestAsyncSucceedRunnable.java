/*
 * Carries a request id and its JSON reply so that QQConnect's RequestAsyncSucceed event is raised
 * with them on whichever thread runs this Runnable.
 */
package com.google.appinventor.components.runtime;

class RequestAsyncSucceedRunnable implements Runnable {
  final QQConnect connect;
  final int requestId;
  final String json;

  RequestAsyncSucceedRunnable(QQConnect connect, int requestId, String json) {
    this.connect = connect;
    this.requestId = requestId;
    this.json = json;
  }

  @Override
  public void run() {
    EventDispatcher.dispatchEvent(connect, "RequestAsyncSucceed", requestId, json);
  }
}
