/*
 * A non-visible component whose only member here is the GotTranslation event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleEvent;

/**
 * A translation's answer, as its callbacks deliver it.
 */
public class Translator extends AndroidNonvisibleComponent {
  public Translator(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleEvent
  public void GotTranslation(String responseCode, String translation) {
    // responseCode and translation are passed to the handler exactly as given.
    EventDispatcher.dispatchEvent(this, "GotTranslation", responseCode, translation);
  }
}
