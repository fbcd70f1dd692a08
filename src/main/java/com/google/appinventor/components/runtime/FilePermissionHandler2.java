package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Resumes a File operation after the storage permission prompt, replaying the saved arguments.
 */
class FilePermissionHandler2 implements PermissionResultHandler {
  final String name;
  final YailProcedure proc;
  final File file;
  final String times;
  final int useBom;
  final int column;
  final int startLine;

  FilePermissionHandler2(File file, String times, int column, int startLine, int useBom, YailProcedure proc, String name) {
    this.file = file;
    this.times = times;
    this.column = column;
    this.startLine = startLine;
    this.useBom = useBom;
    this.proc = proc;
    this.name = name;
  }

  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      // havePermission is static, so this covers every File instance, not only this one.
      File.havePermission = true;
      this.file.readFileContents(this.times, this.column, this.startLine, this.useBom, this.proc, this.name);
      return;
    }
    // Denial is always reported as READ_EXTERNAL_STORAGE, whatever permission string arrived.
    this.file.form.dispatchPermissionDeniedEvent(this.file, this.name, "android.permission.READ_EXTERNAL_STORAGE");
  }
}
