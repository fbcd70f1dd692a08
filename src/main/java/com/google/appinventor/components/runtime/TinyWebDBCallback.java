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
    * Declared native, so the body comes from a linked native library, not Java.
    */
   @Override
   public native void run();
}
