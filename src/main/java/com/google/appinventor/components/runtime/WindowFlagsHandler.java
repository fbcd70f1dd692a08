package com.google.appinventor.components.runtime;

import android.view.Window;

final class WindowFlagsHandler implements StatusBarUtil2.StatusBarHelper {
  WindowFlagsHandler() {
  }

  /**
   * Leaves the window unchanged for either value of dark.
   */
  public void setDarkIcons(Window window, boolean dark) {
  }
}
