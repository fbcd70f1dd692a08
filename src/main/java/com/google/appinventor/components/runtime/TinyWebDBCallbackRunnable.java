package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class TinyWebDBCallbackRunnable implements Runnable {
  final YailProcedure callback;
  
  final int code;
  
  final TinyWebDB db;
  
  final int tag;
  
  TinyWebDBCallbackRunnable(TinyWebDB db, YailProcedure callback, int tag, int code) {
    this.db = db;
    this.callback = callback;
    this.tag = tag;
    this.code = code;
  }
  
  @Override
  public void run() {
    WebRequestHelper.postForm(db.url("getvalues"), db.headers(),
        TinyWebDB.fields("start", String.valueOf(tag), "count", String.valueOf(code)),
        new JsonDictionaryCallback(this));
  }
}
