/*
 * Wraps a callback procedure in a Request, so it can be passed where a list result will be
 * delivered; nothing here checks it for null.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * A request whose callback receives a list (through ProcedureListCall).
 */
class ListDelivery {
  static class Request {
    final YailProcedure callback;

    Request(YailProcedure callback) {
      this.callback = callback;
    }
  }

  final Request request;

  ListDelivery(YailProcedure callback) {
    request = new Request(callback);
  }
}
