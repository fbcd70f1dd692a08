package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class WebSavePermissionHandler implements PermissionResultHandler {
  final Web web;
  final YailList urls;
  final YailList headers;
  final String url;
  final String eventName;
  final String savePath;

  WebSavePermissionHandler(Web web, YailList urls, YailList headers, String url,
                           String eventName, String savePath) {
    this.web = web;
    this.urls = urls;
    this.headers = headers;
    this.url = url;
    this.eventName = eventName;
    this.savePath = savePath;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      Web.grantedPermission = true;
      web.startFileRequests(urls, headers, url, eventName, savePath);
    } else {
      web.form.dispatchPermissionDeniedEvent(web, eventName,
          "android.permission.READ_EXTERNAL_STORAGE");
    }
  }
}
