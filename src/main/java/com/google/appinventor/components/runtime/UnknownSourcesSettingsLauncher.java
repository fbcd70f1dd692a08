/*
 * Opens the system screen that lets this package install unknown apps, registering a result
 * handler first so the returned request code routes the activity result back to it.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class UnknownSourcesSettingsLauncher implements Runnable {
  final ActivityStarter starter;

  UnknownSourcesSettingsLauncher(ActivityStarter starter) {
    this.starter = starter;
  }

  @Override
  public void run() {
    Intent intent = new Intent(
        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + starter.form.getPackageName()));
    int requestCode = starter.form.registerForActivityResult(new ActivityResultHandler(this));
    starter.form.startActivityForResult(intent, requestCode);
  }
}
