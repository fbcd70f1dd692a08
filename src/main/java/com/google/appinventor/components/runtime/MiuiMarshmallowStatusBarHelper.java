/*
 * A StatusBarHelper that applies two other helpers to the same window with the same value.
 */
package com.google.appinventor.components.runtime;

import android.view.Window;

/**
 * Dark status-bar icons on MIUI from Android 6: both the MIUI extra flag and the light status bar
 * flag are set (or cleared).
 */
class MiuiMarshmallowStatusBarHelper implements StatusBarIconUtil.StatusBarHelper {
  MiuiMarshmallowStatusBarHelper() {
  }

  @Override
  public void setDarkIcons(Window window, boolean dark) {
    // New helper instances are made on each call; the MIUI flag is applied first, then the
    // standard Android flag.
    new StatusBarIconUtil.MiuiStatusBarHelper().setDarkIcons(window, dark);
    new StatusBarIconUtil.AndroidMStatusBarHelper().setDarkIcons(window, dark);
  }
}
