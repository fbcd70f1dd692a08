/*
 * Base class for components without a view. It holds the form they belong to for subclasses to
 * use.
 */
package com.google.appinventor.components.runtime;

/**
 * Base of the components that have no view of their own.
 */
public abstract class AndroidNonvisibleComponent implements Component {
  protected final Form form;

  protected AndroidNonvisibleComponent(Form form) {
    this.form = form;
  }
}
