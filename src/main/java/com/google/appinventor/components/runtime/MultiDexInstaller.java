/*
 * Only records that multidex installation has happened.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;

/**
 * Installs the app's secondary dex files. The app ships as a single class path (the JVM, or a
 * runtime with native multidex), so there is nothing to add: it only records the install.
 */
class MultiDexInstaller {
  private MultiDexInstaller() {
  }

  /**
   * context and reinstall are unused, and the flag is set on every call, so calling twice has the
   * same effect as calling once.
   */
  static void install(Context context, boolean reinstall) {
    MultiDexApplication.installed = true;
  }
}
