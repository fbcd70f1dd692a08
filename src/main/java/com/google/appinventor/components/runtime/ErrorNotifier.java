package com.google.appinventor.components.runtime;

/**
 * When run, reports the error through the form's ErrorOccurred, passing component, message, error
 * number and details as given.
 */
class ErrorNotifier implements Runnable {
    final Component component;
    final int errorNumber;
    final Form form;
    final String message;
    final String details;

    ErrorNotifier(Form form, Component component, String message, int errorNumber, String details) {
        this.form = form;
        this.component = component;
        this.message = message;
        this.errorNumber = errorNumber;
        this.details = details;
    }

    @Override
    public void run() {
        this.form.ErrorOccurred(this.component, this.message, this.errorNumber, this.details);
    }
}
