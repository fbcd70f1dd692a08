/*
 * Opens the system screen for allowing app installs from unknown sources for this app, and routes
 * the result to an UnknownSourcesResultListener.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** 
 * 打开“安装未知应用”设置页面的Runnable
 */
 class UnknownSourcesRunnable implements Runnable {
    final UnknownSourcesDialogTask task;

    UnknownSourcesRunnable(UnknownSourcesDialogTask task) {
      this.task = task;
    }

    @Override
    public void run() {
      // The package URI points the settings screen at this app's own entry.
      Intent unknownSourceIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
              Uri.parse("package:" + task.form.getPackageName()));
      // The listener is registered first, so the request code is bound to it before the activity
      // starts.
      int requestCode = task.form.registerForActivityResult(new UnknownSourcesResultListener(this));
      task.form.startActivityForResult(unknownSourceIntent, requestCode);
    }
  }
