/*
 * Posts to the getnamespaces endpoint with only the component's headers and hands the answer to
 * NamespacesCallback.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class GetNamespacesRequest implements Runnable {
   final TinyWebDB webDb;
   final YailProcedure procedure;

   GetNamespacesRequest(TinyWebDB webDb, YailProcedure procedure) {
      this.webDb = webDb;
      this.procedure = procedure;
   }

   /**
    * Asks the service for its namespaces ("getnamespaces"); the answer goes to NamespacesCallback.
    */
   @Override
   public void run() {
      // The null body sends no fields. The request itself goes to the callback, which can read
      // webDb and procedure from it.
      WebRequestHelper.postForm(webDb.url("getnamespaces"), webDb.headers(), null,
         new NamespacesCallback(this));
   }
}
