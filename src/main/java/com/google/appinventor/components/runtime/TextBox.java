/*
 * A single-line text entry field built on an EditText, with a settable hint.
 */
package com.google.appinventor.components.runtime;

import android.widget.EditText;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A box the user types text into.
 */
public class TextBox extends TextComponent {
  public TextBox(ComponentContainer container) {
    super(container, new EditText(container.$context()));
    // Keeps input on one line, so the Enter key does not add a newline.
    view.setSingleLine(true);
    container.$add(this);
  }

  @DesignerProperty
  @SimpleProperty
  public void Hint(String hint) {
    view.setHint(hint);
  }
}
