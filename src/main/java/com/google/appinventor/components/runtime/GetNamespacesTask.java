package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * TinyWebDB.GetNamespaces's worker; the answer is a JSON list of names.
 */
class GetNamespacesTask implements Runnable {
  final TinyWebDB db;
  final YailProcedure procedure;

  GetNamespacesTask(TinyWebDB db, YailProcedure procedure) {
    this.db = db;
    this.procedure = procedure;
  }

  @Override
  public void run() {
    WebRequestHelper.postForm(db.url("getnamespaces"), db.headers(), null,
        new NamespacesCallback(this));
  }
}
