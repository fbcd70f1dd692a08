/*
 * Finds the component's Form and asks it to dispatch the named event under the component's name.
 * With no Form it returns false and no handler runs.
 */
package com.google.appinventor.components.runtime;

/**
 * Raises a component's event on its Form, which runs the handler the screen registered for it.
 */
public final class EventDispatcher {
  private EventDispatcher() {
  }

  /**
   * Returns true when a handler ran.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = Form.formOf(component);
    if (form == null) {
      return false;
    }
    return form.dispatchEvent(component, form.getComponentName(component), eventName, args);
  }
}
