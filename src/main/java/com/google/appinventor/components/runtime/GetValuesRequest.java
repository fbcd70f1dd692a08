/*
 * Fetches one page of values from the TinyWebDB service and hands the answer to
 * JsonDictionaryCallback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class GetValuesRequest implements Runnable {
  final YailProcedure callback;
  
  final int count;
  
  final TinyWebDB db;
  
  final int start;
  
  GetValuesRequest(TinyWebDB db, YailProcedure callback, int start, int count) {
    this.db = db;
    this.callback = callback;
    this.start = start;
    this.count = count;
  }
  
  @Override
  public void run() {
    // start and count are sent as decimal text, and the callback receives this request to reach db
    // and callback.
    WebRequestHelper.postForm(db.url("getvalues"), db.headers(),
        TinyWebDB.fields("start", String.valueOf(start), "count", String.valueOf(count)),
        new JsonDictionaryCallback(this));
  }
}
