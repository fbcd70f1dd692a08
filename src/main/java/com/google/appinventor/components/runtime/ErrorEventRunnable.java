/*
 * Reports a component error by first dispatching an OnError event with the function name, code and
 * message, and only when dispatchEvent returns false does it fall back to the form's
 * ErrorOccurred.
 */
package com.google.appinventor.components.runtime;

class ErrorEventRunnable implements Runnable {
  final String message;
  
  final String functionName;
  
  final int errorCode;
  
  final Form form;
  
  final Component component;
  
  ErrorEventRunnable(Form form, Component component, String functionName, int errorCode, String message) {
    this.form = form;
    this.component = component;
    this.functionName = functionName;
    this.errorCode = errorCode;
    this.message = message;
  }
  
  @Override
  public void run() {
    // A null message is sent as an empty string on both paths.
    if (!EventDispatcher.dispatchEvent(this.component, "OnError", new Object[] { this.functionName, Integer.valueOf(this.errorCode), (this.message == null) ? "" : this.message }))
      this.form.ErrorOccurred(this.component, this.functionName, this.errorCode, (this.message == null) ? "" : this.message); 
  }
}
