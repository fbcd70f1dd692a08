package com.google.appinventor.components.runtime;

/**
 * The screen used by the live-development companion (REPL).
 */
public class ReplForm extends Form {
  /** Called by FormInitializer after Initialize when running in the REPL. */
  void afterInitialize() {
  }
}
