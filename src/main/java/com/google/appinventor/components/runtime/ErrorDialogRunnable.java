/*
 * Holds a component, function name, error number and message so that running it shows the Form's
 * error dialog with them.
 */
package com.google.appinventor.components.runtime;

class ErrorDialogRunnable implements Runnable {
  final Component component;
  final String functionName;
  final int errorNumber;
  final Form form;
  final String message;

  ErrorDialogRunnable(Form form, Component component, String functionName, int errorNumber, String message) {
    this.form = form;
    this.component = component;
    this.functionName = functionName;
    this.errorNumber = errorNumber;
    this.message = message;
  }

  public void run() {
    // The function name is appended to the first fixed string to build one argument, and the
    // second fixed string is passed as it is.
    this.form.ErrorOccurredDialog(this.component, this.functionName, this.errorNumber, this.message, "\u9519\u8bef\uff1a" + this.functionName, "\u77e5\u9053\u4e86");
  }
}
