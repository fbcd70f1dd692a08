package com.google.appinventor.components.runtime;

import android.view.Window;

/**
 * Dark status-bar icons on MIUI from Android 6: both the MIUI extra flag and the light status bar
 * flag are set (or cleared).
 */
class MiuiMarshmallowStatusBarHelper implements StatusBarUtil2.StatusBarHelper {
  MiuiMarshmallowStatusBarHelper() {
  }

  @Override
  public void setDarkIcons(Window window, boolean dark) {
    new StatusBarUtil2.MiuiStatusBarHelper().setDarkIcons(window, dark);
    new StatusBarUtil2.AndroidMStatusBarHelper().setDarkIcons(window, dark);
  }
}
