/*
 * Adds nothing to ButtonBase beyond a public constructor taking the container.
 */
package com.google.appinventor.components.runtime;

/**
 * A button that raises Click when tapped.
 */
public class Button extends ButtonBase {
  public Button(ComponentContainer container) {
    super(container);
  }
}
