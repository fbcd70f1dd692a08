/*
 * Listener for an EventSupport; both callbacks receive a ScriptErrorEvent, one for each reply read
 * and one for each command sent.
 */
package com.google.appinventor.components.runtime;

import java.util.EventListener;

/**
 * Hears the events an EventSupport fires: replies read (errorFired) and commands sent (eventFired).
 */
public interface EventSupportListener extends EventListener {
  void errorFired(ScriptErrorEvent event);

  void eventFired(ScriptErrorEvent event);
}
