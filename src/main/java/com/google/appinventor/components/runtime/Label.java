/*
 * The Label component: a TextView handed to TextComponent for the shared text properties, and then
 * added to its container.
 */
package com.google.appinventor.components.runtime;

import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.TextViewUtil;

/**
 * A piece of text. Once Clickable, it raises Click, LongClick and the touch events through
 * ClickableComponent.
 */
public class Label extends TextComponent {
  public Label(ComponentContainer container) {
    super(container, new TextView(container.$context()));
    container.$add(this);
  }

  @DesignerProperty
  @SimpleProperty
  public void FontBold(boolean bold) {
    // Typeface 0 and the last flag are fixed here; only bold comes from the caller.
    TextViewUtil.setFontTypeface(view, 0, bold, false);
  }

  /**
   * 0 left, 1 center, 2 right; the text is centred vertically.
   */
  @DesignerProperty
  @SimpleProperty
  public void TextAlignment(int alignment) {
    // Values other than 0, 1 and 2 are passed on to AlignmentHelper unchecked.
    AlignmentHelper.setTextGravityWithVertical(view, alignment, true);
  }
}
