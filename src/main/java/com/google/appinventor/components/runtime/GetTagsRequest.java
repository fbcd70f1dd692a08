package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class GetTagsRequest implements Runnable {
  final TinyWebDB database;
  final YailProcedure procedure;
  final int index;
  final int offset;

  GetTagsRequest(TinyWebDB database, YailProcedure procedure, int index, int offset) {
    this.database = database;
    this.procedure = procedure;
    this.index = index;
    this.offset = offset;
  }

  @Override
  public void run() {
    WebRequestHelper.postForm(database.url("gettags"), database.headers(),
        TinyWebDB.fields("start", String.valueOf(index), "count", String.valueOf(offset)),
        new TagsCallback(this));
  }
}
