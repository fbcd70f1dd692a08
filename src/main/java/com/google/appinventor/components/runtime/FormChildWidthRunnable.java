/*
 * Captures a form, a child component and a width so that form.setChildWidth is applied later,
 * whenever run is called.
 */
package com.google.appinventor.components.runtime;

class FormChildWidthRunnable implements Runnable {
  final Form form;
  final AndroidViewComponent component;
  final int newWidth;

  FormChildWidthRunnable(Form form, AndroidViewComponent component, int newWidth) {
    this.form = form;
    this.component = component;
    this.newWidth = newWidth;
  }

  @Override
  public void run() {
    form.setChildWidth(component, newWidth);
  }
}
