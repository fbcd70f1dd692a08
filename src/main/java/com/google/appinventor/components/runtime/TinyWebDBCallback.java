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
    * Asks the service for the number of tags ("getcount"); the answer goes to GetCountCallback.
    */
   @Override
   public void run() {
      WebRequestHelper.postForm(webDb.url("getcount"), webDb.headers(), null,
         new GetCountCallback(this));
   }
}
