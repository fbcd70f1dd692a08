/*
 * Applies a typeface code and bold and italic flags to a TextView.
 */
package com.google.appinventor.components.runtime.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text view helpers shared by the text components.
 */
public final class TextViewUtil {
  private TextViewUtil() {
  }

  /**
   * Sets the font: 0 default, 1 sans serif, 2 serif, 3 monospace; with bold and italic styles.
   */
  public static void setFontTypeface(TextView view, int typeface, boolean bold, boolean italic) {
    Typeface base;
    switch (typeface) {
      case 1:
        base = Typeface.SANS_SERIF;
        break;
      case 2:
        base = Typeface.SERIF;
        break;
      case 3:
        base = Typeface.MONOSPACE;
        break;
      // Any code other than 1 to 3, including 0 and negative values, falls back to the default
      // typeface.
      default:
        base = Typeface.DEFAULT;
        break;
    }
    // The flags combine by bitwise OR, so bold and italic together give BOLD|ITALIC.
    int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
    view.setTypeface(Typeface.create(base, style));
    // A new typeface can change the text's measured size, which is why a relayout is requested.
    view.requestLayout();
  }
}
