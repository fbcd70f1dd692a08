package com.google.appinventor.components.runtime;

/**
 * When run, reports the error through the form's ErrorOccurred, passing component, function name,
 * error number and message as given.
 */
class ErrorNotifier implements Runnable {
    final Component component;
    final int errorNumber;
    final Form form;
    final String functionName;
    final String message;

    ErrorNotifier(Form form, Component component, String functionName, int errorNumber, String message) {
        this.form = form;
        this.component = component;
        this.functionName = functionName;
        this.errorNumber = errorNumber;
        this.message = message;
    }

    @Override
    public void run() {
        this.form.ErrorOccurred(this.component, this.functionName, this.errorNumber, this.message);
    }
}
