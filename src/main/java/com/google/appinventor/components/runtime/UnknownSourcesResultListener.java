/*
 * Listens once for the result of the install-settings screen, reaching the form and APK file
 * through the owning runnable's task. It stops listening, then installs only if the app may now
 * request package installs.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;

/**
 * Back from the "install unknown apps" settings page: installs the APK once the app may.
 */
class UnknownSourcesResultListener implements ActivityResultListener {
  final UnknownSourcesRunnable owner;

  UnknownSourcesResultListener(UnknownSourcesRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data) {
    Form form = owner.task.form;
    form.unregisterForActivityResult(this);
    // The settings page returns RESULT_CANCELED either way, so the capability itself is checked.
    if (form.getPackageManager().canRequestPackageInstalls()) {
      ApkInstaller.installApk(form, owner.task.apkFile);
    }
  }
}
