package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class TinyWebDBCallback implements Runnable {
   final TinyWebDB webDb;
   final YailProcedure procedure;

   TinyWebDBCallback(TinyWebDB webDb, YailProcedure procedure) {
      this.webDb = webDb;
      this.procedure = procedure;
   }

   /**
    * Asks the service for its namespaces ("getnamespaces"); the answer goes to NamespacesCallback.
    */
   @Override
   public void run() {
      WebRequestHelper.postForm(webDb.url("getnamespaces"), webDb.headers(), null,
         new NamespacesCallback(this));
   }
}

class TinyWebDbCallback implements Runnable {
  final TinyWebDB database;
  final YailProcedure procedure;
  final int index;
  final int offset;

  TinyWebDbCallback(TinyWebDB database, YailProcedure procedure, int index, int offset) {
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
