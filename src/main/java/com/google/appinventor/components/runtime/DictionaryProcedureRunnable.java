package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailProcedure;

 class DictionaryProcedureRunnable implements Runnable {
    final YailProcedure procedure;
    final YailDictionary dictionary;
    final TinyWebDB tinyWebDb;

    DictionaryProcedureRunnable(TinyWebDB tinyWebDb, YailProcedure procedure, YailDictionary dictionary) {
      this.tinyWebDb = tinyWebDb;
      this.procedure = procedure;
      this.dictionary = dictionary;
    }

    /**
     * Declared native, so the body lies outside Java; it is given the TinyWebDB component, a
     * procedure and a dictionary.
     */
    @Override
    public native void run();
  }
