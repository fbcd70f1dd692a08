/*
 * Stores the arguments of a File read that needed the storage permission. Once granted, it calls
 * readFileContents on the same File with the same path, mode, offset, length, procedure and name,
 * so the read resumes as if the permission had been there all along. The form delivers one
 * response for each permission in the request.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Resumes a File operation after the storage permission prompt, replaying the saved arguments.
 */
class FileReadPermissionHandler implements PermissionResultHandler {
  final String name;
  final YailProcedure proc;
  final File file;
  final String path;
  final int length;
  final int mode;
  final int offset;

  /**
   * The file comes first here, but readFileContents takes the remaining arguments in the order
   * path, mode, offset, length, proc, name.
   */
  FileReadPermissionHandler(File file, String path, int mode, int offset, int length, YailProcedure proc, String name) {
    this.file = file;
    this.path = path;
    this.mode = mode;
    this.offset = offset;
    this.length = length;
    this.proc = proc;
    this.name = name;
  }

  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      // havePermission is static, so this covers every File instance, not only this one.
      File.havePermission = true;
      // The retry runs on whatever thread delivers the permission response.
      this.file.readFileContents(this.path, this.mode, this.offset, this.length, this.proc, this.name);
      return;
    }
    // Denial is always reported as READ_EXTERNAL_STORAGE, whatever permission string arrived.
    this.file.form.dispatchPermissionDeniedEvent(this.file, this.name, "android.permission.READ_EXTERNAL_STORAGE");
  }
}
