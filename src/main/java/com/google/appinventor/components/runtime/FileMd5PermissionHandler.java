/*
 * Resumes an MD5 request after a permission prompt by keeping the File component, path and
 * callback procedure. On grant it calls FileMD5Async with them; otherwise it raises a
 * permission-denied event for FileMD5Async.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Handles the permission result for FileMD5Async.
 */
class FileMd5PermissionHandler implements PermissionResultHandler {
  final File file;
  final String path;
  final YailProcedure procedure;

  FileMd5PermissionHandler(File file, String path, YailProcedure procedure) {
    this.file = file;
    this.path = path;
    this.procedure = procedure;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      // The static flag is set before the call, so it already reads true while FileMD5Async runs.
      File.grantedPermission = true;
      file.FileMD5Async(path, procedure);
    } else {
      file.form.dispatchPermissionDeniedEvent(file, "FileMD5Async", permission);
    }
  }
}
