/*
 * Form for UI tests that records every raised event as component name, "$", event name and the
 * printed arguments, such as "Button1$Click[]", and reports a handler only for events registered
 * through named.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen for UI tests: it records every event raised as "name$Event[args]"; a handler "runs"
 * (dispatchEvent returns true) when one is registered for the event.
 */
public class UiTestForm extends Form {
  final List<String> events = new ArrayList<String>();

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args) {
    events.add(componentName + "$" + eventName + Arrays.toString(args));
    return hasEventHandler(component, eventName);
  }

  <T extends Component> T named(T component, String name, String... handledEvents) {
    // Listed events make dispatchEvent return true; all other events are still recorded but report
    // no handler.
    registerComponentName(component, name);
    for (String event : handledEvents) {
      registerEventHandler(name, event);
    }
    return component;
  }
}
