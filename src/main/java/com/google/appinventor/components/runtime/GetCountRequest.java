/*
 * Posts to the service's getcount endpoint with the component's headers, passing this request on
 * to GetCountCallback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * TinyWebDB.GetCount's worker: asks the service for the number of tags ("getcount"); the answer
 * goes to GetCountCallback.
 */
class GetCountRequest implements Runnable {
  final TinyWebDB component;
  final YailProcedure callback;

  GetCountRequest(TinyWebDB component, YailProcedure callback) {
    this.component = component;
    this.callback = callback;
  }

  @Override
  public void run() {
    // The null argument sends no form fields, since the count takes no input.
    WebRequestHelper.postForm(component.url("getcount"), component.headers(), null,
        new GetCountCallback(this));
  }
}
