/*
 * Asks the TinyWebDB service for one page of tags and hands the answer to TagsCallback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class GetTagsRequest implements Runnable {
  final TinyWebDB database;
  final YailProcedure procedure;
  final int start;
  final int count;

  GetTagsRequest(TinyWebDB database, YailProcedure procedure, int start, int count) {
    this.database = database;
    this.procedure = procedure;
    this.start = start;
    this.count = count;
  }

  @Override
  public void run() {
    // Both numbers go as decimal text, so start 0 and count 20 become the fields start=0 and
    // count=20.
    WebRequestHelper.postForm(database.url("gettags"), database.headers(),
        TinyWebDB.fields("start", String.valueOf(start), "count", String.valueOf(count)),
        new TagsCallback(this));
  }
}
