/*
 * Downloads from updateUrl inside run, blocking its thread. A 200 response is streamed to
 * ApkInstaller.writeApkStream, while other codes and exceptions are reported through
 * postToHandler.
 */
package com.google.appinventor.components.runtime;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at updateUrl and installs it; a failure offers a retry.
 */
class ReplCheckTask implements Runnable {
  final String updateUrl;
  final Form form;

  ReplCheckTask(String updateUrl, Form form) {
    this.updateUrl = updateUrl;
    this.form = form;
  }

  @Override
  public void run() {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(updateUrl).openConnection();
      int code = connection.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK) {
        ApkInstaller.postToHandler(form, updateUrl, "服务器返回 " + code, "下载失败");
        return;
      }
      InputStream in = connection.getInputStream();
      try {
        // getContentLength is -1 when the server gives no length, and that value is passed on as
        // it is.
        ApkInstaller.writeApkStream(form, in, connection.getContentLength(), false);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      ApkInstaller.postToHandler(form, updateUrl, "无法下载安装包：" + e.getMessage(), "下载失败");
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
      // Runs on every path, including the early return and failures, so installing is always
      // reset.
      ApkInstaller.installing = false;
    }
  }
}
