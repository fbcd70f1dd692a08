/*
 * Initialization hook that throws a plain RuntimeException when the component's
 * throwAfterInitialize flag is set, and otherwise does nothing.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

class ExceptionComponentInitializer implements OnInitializeListener {
  final ExceptionComponent component;

  ExceptionComponentInitializer(ExceptionComponent exceptionComponent) {
    this.component = exceptionComponent;
  }

  public void onInitialize() {
    if (this.component.throwAfterInitialize) {
      throw new RuntimeException();
    }
  }
}
