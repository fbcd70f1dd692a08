/*
 * Resumes a Web file request after a permission prompt, holding the component, URL and header
 * lists, URL, calling function name and save path. On grant it sets the static
 * Web.grantedPermission and calls startFileRequests with the stored values; on denial it raises a
 * permission-denied event under functionName.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class WebSavePermissionHandler implements PermissionResultHandler {
  final Web web;
  final YailList urls;
  final YailList headers;
  final String url;
  final String functionName;
  final String savePath;

  WebSavePermissionHandler(Web web, YailList urls, YailList headers, String url,
                           String functionName, String savePath) {
    this.web = web;
    this.urls = urls;
    this.headers = headers;
    this.url = url;
    this.functionName = functionName;
    this.savePath = savePath;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      Web.grantedPermission = true;
      web.startFileRequests(urls, headers, url, functionName, savePath);
    } else {
      // The event names READ_EXTERNAL_STORAGE rather than the permission argument.
      web.form.dispatchPermissionDeniedEvent(web, functionName,
          "android.permission.READ_EXTERNAL_STORAGE");
    }
  }
}
