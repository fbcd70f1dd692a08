/*
 * Runnable that shows a long toast, using the given form as its context.
 */
package com.google.appinventor.components.runtime;

import android.widget.Toast;

/**
 * Tells the user that an update is already being downloaded.
 */
class AlreadyInstallingTask implements Runnable {
  final Form form;

  AlreadyInstallingTask(Form form) {
    this.form = form;
  }

  @Override
  public void run() {
    Toast.makeText(form, "正在下载安装包，请稍候", Toast.LENGTH_LONG).show();
  }
}
