/*
 * Handles a permission result for an upload: if granted, it starts the upload through the client's
 * UploadCallback; if denied, it reports failure with a permission-denied message naming the
 * permission.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.YailProcedure;

class FtpUploadPermissionHandler implements PermissionResultHandler {

  final FtpClient client;
  final String sourcePath;
  final String targetPath;
  final YailProcedure callback;

  FtpUploadPermissionHandler(FtpClient client, String sourcePath, String targetPath,
      YailProcedure callback) {
    this.client = client;
    this.sourcePath = sourcePath;
    this.targetPath = targetPath;
    this.callback = callback;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      client.UploadCallback(sourcePath, targetPath, callback);
    } else {
      // With no callback, the failure goes to the client's AfterUpload; otherwise the given
      // procedure receives it directly.
      if (callback == null) {
        client.AfterUpload(false, ErrorMessages.formatMessage(ErrorMessages.ERROR_PERMISSION_DENIED, permission));
      } else {
        callback.call(false, ErrorMessages.formatMessage(ErrorMessages.ERROR_PERMISSION_DENIED, permission));
      }
    }
  }
}
