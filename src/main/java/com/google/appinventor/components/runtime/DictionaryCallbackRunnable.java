/*
 * Delivers a dictionary result to the procedure held by the owning request task's handler.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailDictionary;

class DictionaryCallbackRunnable implements Runnable {
    final DictionaryRequestTask owner;
    final YailDictionary dictionary;

    DictionaryCallbackRunnable(DictionaryRequestTask owner, YailDictionary dictionary) {
      this.owner = owner;
      this.dictionary = dictionary;
    }

    @Override
    public void run() {
      // The dictionary is the only argument; the handler and procedure are read when run()
      // executes.
      owner.handler.procedure.call(dictionary);
    }
  }
