package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class AlignmentHelper
{
  public static void setVerticalAlignment(LinearLayout paramLinearLayout, int paramInt)
  {
    // Codes 1..3 map to the Android gravities top (48), center (16) and bottom (80).
    int i;
    switch (paramInt)
    {
    case 1:
      i = 48;
      break;
    case 2:
      i = 16;
      break;
    case 3:
      i = 80;
      break;
    default:
      throw new IllegalArgumentException("Bad value to setVerticalAlignment: " + paramInt);
    }

    paramLinearLayout.setVerticalGravity(i);
  }

  public static void setAlignment(LinearLayout paramLinearLayout, int paramInt)
  {
    // Codes 1..9 form a 3x3 grid read row by row. Rows 1–3, 4–6 and 7–9 are top, center and
    // bottom, and each row runs left (3), center (1), right (5).
    switch (paramInt) {
    case 1:
      paramLinearLayout.setHorizontalGravity(3);
      paramLinearLayout.setVerticalGravity(48);
      break;
    case 2:
      paramLinearLayout.setHorizontalGravity(1);
      paramLinearLayout.setVerticalGravity(48);
      break;
    case 3:
      paramLinearLayout.setHorizontalGravity(5);
      paramLinearLayout.setVerticalGravity(48);
      break;
    case 4:
      paramLinearLayout.setHorizontalGravity(3);
      paramLinearLayout.setVerticalGravity(16);
      break;
    case 5:
      paramLinearLayout.setHorizontalGravity(1);
      paramLinearLayout.setVerticalGravity(16);
      break;
    case 6:
      paramLinearLayout.setHorizontalGravity(5);
      paramLinearLayout.setVerticalGravity(16);
      break;
    case 7:
      paramLinearLayout.setHorizontalGravity(3);
      paramLinearLayout.setVerticalGravity(80);
      break;
    case 8:
      paramLinearLayout.setHorizontalGravity(1);
      paramLinearLayout.setVerticalGravity(80);
      break;
    case 9:
      paramLinearLayout.setHorizontalGravity(5);
      paramLinearLayout.setVerticalGravity(80);
      break;
    default:
      throw new IllegalArgumentException("Bad value to setAlignment: " + paramInt);
    }
  }

  /**
   * This uses the same 1..9 grid as setAlignment, merged into one gravity value. For example, 5
   * gives 16|1 = 17, centered both ways.
   */
  public static int toGravity(int paramInt) {
    int i;
    switch (paramInt) {
    case 1:
      i = 51;
      break;
    case 2:
      i = 49;
      break;
    case 3:
      i = 53;
      break;
    case 4:
      i = 19;
      break;
    case 5:
      i = 17;
      break;
    case 6:
      i = 21;
      break;
    case 7:
      i = 83;
      break;
    case 8:
      i = 81;
      break;
    case 9:
      i = 85;
      break;
    default:
      throw new IllegalArgumentException("Bad value to gravity: " + paramInt);
    }

    return i;
  }

  /**
   * Horizontal codes 0..2 are left, center and right. The flag picks center over top, so (2, true)
   * gives 5|16 = 21.
   */
  public static int toGravityWithVertical(int paramInt, boolean paramBoolean) {
    switch (paramInt) {
    case 0:
      paramInt = 3;
      break;
    case 1:
      paramInt = 1;
      break;
    case 2:
      paramInt = 5;
      break;
    default:
      throw new IllegalArgumentException();
    }

    int i = paramBoolean ? 16 : 48;

    return paramInt | i;
  }

  // Returns the horizontal column of the alignment: 0 = left, 1 = center, 2 = right
  public static int setTextGravity(TextView paramTextView, int paramInt)
  {
    int j = toGravity(paramInt);
    paramTextView.setGravity(j);
    paramTextView.invalidate();

    // Codes 3, 6 and 9 fall through to 2. toGravity has already rejected codes outside 1..9.
    int i = 2;
    if (paramInt == 1 || paramInt == 4 || paramInt == 7)
      i = 0;
    else if (paramInt == 2 || paramInt == 5 || paramInt == 8)
      i = 1;
    return i;
  }

  public static int setTextGravityWithVertical(TextView paramTextView, int paramInt, boolean paramBoolean) { int i;
    int j;
    switch (paramInt) {
    case 0:
      i = 3;
      j = 1;
      break;
    case 1:
      i = 1;
      j = 2;
      break;
    case 2:
      i = 5;
      j = 3;
      break;
    default:
      throw new IllegalArgumentException();
    }

    paramTextView.setGravity(i | (paramBoolean ? 16 : 48));
    paramTextView.invalidate();

    // This returns a 1..9 grid code: 1..3 for the top row, or 4..6 when centered. For example, (1,
    // true) gives 5.
    return paramBoolean ? j + 3 : j;
  }

  public static void setHorizontalAlignment(LinearLayout paramLinearLayout, int paramInt) {
    // Here 2 means right and 3 means center, unlike the left, center, right order used elsewhere.
    switch (paramInt) {
    case 1:
      paramLinearLayout.setHorizontalGravity(3);

      break;
    case 2:
      paramLinearLayout.setHorizontalGravity(5);

      break;
    case 3:
      paramLinearLayout.setHorizontalGravity(1);

      break;
    default:
      throw new IllegalArgumentException("Bad value to setHorizontalAlignment: " + paramInt);
    }
  }
}
