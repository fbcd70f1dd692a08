/*
 * Finishes a file load that waited for storage read permission: a grant sets the static read flag
 * and loads the file name as a URL, and a denial raises a permission-denied event.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;

class WebViewerReadPermissionHandler implements PermissionResultHandler {
  final WebViewer viewer;
  final String fileName;
  final String functionName;

  WebViewerReadPermissionHandler(WebViewer viewer, String fileName, String functionName) {
    this.viewer = viewer;
    this.fileName = fileName;
    this.functionName = functionName;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if(granted) {
      WebViewer.hasReadPermission = true;
      viewer.engine.loadUrl(fileName);
      return;
    }
    viewer.form.dispatchPermissionDeniedEvent(viewer, functionName, Manifest.permission.READ_EXTERNAL_STORAGE);
  }
}
