/*
 * A StatusBarHelper that does nothing, for places that need a helper object but should make no
 * change.
 */
package com.google.appinventor.components.runtime;

import android.view.Window;

final class NoOpStatusBarHelper implements StatusBarIconUtil.StatusBarHelper {
  NoOpStatusBarHelper() {
  }

  /**
   * Leaves the window unchanged for either value of dark.
   */
  public void setDarkIcons(Window window, boolean dark) {
  }
}
