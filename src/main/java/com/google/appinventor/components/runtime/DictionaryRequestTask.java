/*
 * Wraps the procedure in a Handler made once at construction, so the task and anything reading
 * handler share one procedure reference.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * A request whose dictionary answer DictionaryCallbackRunnable hands to the handler's procedure.
 */
class DictionaryRequestTask {
  static class Handler {
    final YailProcedure procedure;

    Handler(YailProcedure procedure) {
      this.procedure = procedure;
    }
  }

  final Handler handler;

  DictionaryRequestTask(YailProcedure procedure) {
    this.handler = new Handler(procedure);
  }
}
