package com.google.appinventor.components.runtime;

class RequestAsyncErrorRunnable implements Runnable {
    final int errorCode;
    final String details;
    final String message;
    final QQConnect connect;

    RequestAsyncErrorRunnable(QQConnect connect, int errorCode, String message, String details) {
      this.connect = connect;
      this.errorCode = errorCode;
      this.message = message;
      this.details = details;
    }

    /**
     * The argument order of errorCode, message and details must match the RequestAsyncError
     * event's parameters.
     */
    @Override
    public void run() {
      EventDispatcher.dispatchEvent(connect, "RequestAsyncError", errorCode, message, details);
    }
  }
