package com.google.appinventor.components.runtime;

class RequestAsyncErrorRunnable implements Runnable {
    final int requestId;
    final String errorMessage;
    final String errorType;
    final QQConnect connect;

    RequestAsyncErrorRunnable(QQConnect connect, int requestId, String errorType, String errorMessage) {
      this.connect = connect;
      this.requestId = requestId;
      this.errorType = errorType;
      this.errorMessage = errorMessage;
    }

    /**
     * The argument order of requestId, errorType and errorMessage must match the RequestAsyncError
     * event's parameters.
     */
    @Override
    public void run() {
      EventDispatcher.dispatchEvent(connect, "RequestAsyncError", requestId, errorType, errorMessage);
    }
  }
