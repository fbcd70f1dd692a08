/*
 * Translates integer alignment codes into Android Gravity flags and applies them to layouts or
 * text views. Codes 1 to 9 form a three-by-three grid read row by row, so 1 is top-left, 5 is the
 * center and 9 is bottom-right. The vertical-only and horizontal-only setters take their own 1 to
 * 3 codes, and the WithVertical variants take a 0 to 2 column plus a centering flag. Each method
 * throws IllegalArgumentException for a code outside its range.
 */
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.widget.TextView;

public class AlignmentHelper
{
  /**
   * Codes 1, 2 and 3 map to top, center and bottom.
   */
  public static void setVerticalAlignment(LinearLayout layout, int alignment)
  {
    int i;
    switch (alignment)
    {
    case 1:
      i = Gravity.TOP;
      break;
    case 2:
      i = Gravity.CENTER_VERTICAL;
      break;
    case 3:
      i = Gravity.BOTTOM;
      break;
    default:
      throw new IllegalArgumentException("Bad value to setVerticalAlignment: " + alignment);
    }

    layout.setVerticalGravity(i);
  }

  /**
   * Sets the horizontal and vertical gravity separately from one grid code; for example, 6 gives
   * right with vertical center.
   */
  public static void setAlignment(LinearLayout layout, int alignment)
  {
    switch (alignment) {
    case 1:
      layout.setHorizontalGravity(Gravity.LEFT);
      layout.setVerticalGravity(Gravity.TOP);
      break;
    case 2:
      layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
      layout.setVerticalGravity(Gravity.TOP);
      break;
    case 3:
      layout.setHorizontalGravity(Gravity.RIGHT);
      layout.setVerticalGravity(Gravity.TOP);
      break;
    case 4:
      layout.setHorizontalGravity(Gravity.LEFT);
      layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
      break;
    case 5:
      layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
      layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
      break;
    case 6:
      layout.setHorizontalGravity(Gravity.RIGHT);
      layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
      break;
    case 7:
      layout.setHorizontalGravity(Gravity.LEFT);
      layout.setVerticalGravity(Gravity.BOTTOM);
      break;
    case 8:
      layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
      layout.setVerticalGravity(Gravity.BOTTOM);
      break;
    case 9:
      layout.setHorizontalGravity(Gravity.RIGHT);
      layout.setVerticalGravity(Gravity.BOTTOM);
      break;
    default:
      throw new IllegalArgumentException("Bad value to setAlignment: " + alignment);
    }
  }

  /**
   * Joins the row flag and the column flag with bitwise OR; for example, 8 yields BOTTOM |
   * CENTER_HORIZONTAL.
   */
  public static int toGravity(int alignment) {
    int i;
    switch (alignment) {
    case 1:
      i = Gravity.TOP | Gravity.LEFT;
      break;
    case 2:
      i = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      break;
    case 3:
      i = Gravity.TOP | Gravity.RIGHT;
      break;
    case 4:
      i = Gravity.CENTER_VERTICAL | Gravity.LEFT;
      break;
    case 5:
      i = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
      break;
    case 6:
      i = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
      break;
    case 7:
      i = Gravity.BOTTOM | Gravity.LEFT;
      break;
    case 8:
      i = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      break;
    case 9:
      i = Gravity.BOTTOM | Gravity.RIGHT;
      break;
    default:
      throw new IllegalArgumentException("Bad value to gravity: " + alignment);
    }

    return i;
  }

  public static int toGravityWithVertical(int alignment, boolean centerVertical) {
    // The parameter is reused to hold the column gravity, where 0 is left, 1 is center and 2 is
    // right.
    switch (alignment) {
    case 0:
      alignment = Gravity.LEFT;
      break;
    case 1:
      alignment = Gravity.CENTER_HORIZONTAL;
      break;
    case 2:
      alignment = Gravity.RIGHT;
      break;
    default:
      throw new IllegalArgumentException();
    }

    // Without the flag the text sits at the top, so 1 with false gives CENTER_HORIZONTAL | TOP.
    int i = centerVertical ? Gravity.CENTER_VERTICAL : Gravity.TOP;

    return alignment | i;
  }

  // Returns the horizontal column of the alignment: 0 = left, 1 = center, 2 = right
  public static int setTextGravity(TextView textView, int alignment)
  {
    // toGravity throws before the view is changed if the code is outside 1 to 9.
    int j = toGravity(alignment);
    textView.setGravity(j);
    textView.invalidate();

    // Starts at the right column, which covers codes 3, 6 and 9.
    int i = 2;
    if (alignment == 1 || alignment == 4 || alignment == 7)
      i = 0;
    else if (alignment == 2 || alignment == 5 || alignment == 8)
      i = 1;
    return i;
  }

  public static int setTextGravityWithVertical(TextView textView, int alignment, boolean centerVertical) { int i;
    int j;
    // j is the matching top-row grid code from 1 to 3, so the returned value can be passed back to
    // toGravity.
    switch (alignment) {
    case 0:
      i = Gravity.LEFT;
      j = 1;
      break;
    case 1:
      i = Gravity.CENTER_HORIZONTAL;
      j = 2;
      break;
    case 2:
      i = Gravity.RIGHT;
      j = 3;
      break;
    default:
      throw new IllegalArgumentException();
    }

    textView.setGravity(i | (centerVertical ? Gravity.CENTER_VERTICAL : Gravity.TOP));
    textView.invalidate();

    // Vertical centering moves the code to the middle row by adding 3: column 2 with
    // centerVertical gives 6, which toGravity maps to CENTER_VERTICAL | RIGHT.
    return centerVertical ? j + 3 : j;
  }

  /**
   * Unlike the grid codes, 2 means right and 3 means center here.
   */
  public static void setHorizontalAlignment(LinearLayout layout, int alignment) {
    switch (alignment) {
    case 1:
      layout.setHorizontalGravity(Gravity.LEFT);

      break;
    case 2:
      layout.setHorizontalGravity(Gravity.RIGHT);

      break;
    case 3:
      layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

      break;
    default:
      throw new IllegalArgumentException("Bad value to setHorizontalAlignment: " + alignment);
    }
  }
}
