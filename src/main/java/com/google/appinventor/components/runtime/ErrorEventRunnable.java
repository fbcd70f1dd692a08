package com.google.appinventor.components.runtime;

class ErrorEventRunnable implements Runnable {
  final String message;
  
  final String eventName;
  
  final int errorCode;
  
  final Form form;
  
  final Component component;
  
  ErrorEventRunnable(Form form, Component component, String eventName, int errorCode, String message) {
    this.form = form;
    this.component = component;
    this.eventName = eventName;
    this.errorCode = errorCode;
    this.message = message;
  }
  
  @Override
  public void run() {
    // The component's OnError handler gets the first chance. Form.ErrorOccurred runs only when
    // dispatch reports no handler. A null message is sent as an empty string.
    if (!EventDispatcher.dispatchEvent(this.component, "OnError", new Object[] { this.eventName, Integer.valueOf(this.errorCode), (this.message == null) ? "" : this.message }))
      this.form.ErrorOccurred(this.component, this.eventName, this.errorCode, (this.message == null) ? "" : this.message); 
  }
}
