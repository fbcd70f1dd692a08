/*
 * Defers setting a child component's height on the form: the form, component and height are
 * captured now, and Form.setChildHeight is called when the task runs.
 */
package com.google.appinventor.components.runtime;

class ChildHeightTask implements Runnable {
    final Form form;
    final AndroidViewComponent component;
    final int height;

    ChildHeightTask(Form form, AndroidViewComponent component, int height) {
        this.form = form;
        this.component = component;
        this.height = height;
    }

    @Override
    public void run() {
        form.setChildHeight(component, height);
    }
}
