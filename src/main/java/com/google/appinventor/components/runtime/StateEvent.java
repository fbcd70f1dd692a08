/*
 * Carries only its source object, as EventObject provides, and adds no fields of its own.
 */
package com.google.appinventor.components.runtime;

import java.util.EventObject;

/**
 * The event a StateListener receives when a state is entered or left.
 */
public class StateEvent extends EventObject {
  public StateEvent(Object source) {
    super(source);
  }
}
