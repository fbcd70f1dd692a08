/*
 * Activity base that holds the screen's theme, CLASSIC by default; isDarkTheme is true only for
 * DARK.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * The activity base of every screen; it keeps the screen's theme.
 */
public class AppInventorCompatActivity extends Activity {
  public enum Theme {
    CLASSIC,
    DEVICE_DEFAULT,
    BLACK_TITLE_TEXT,
    DARK
  }

  protected Theme theme = Theme.CLASSIC;

  public boolean isDarkTheme() {
    return theme == Theme.DARK;
  }
}
