package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.util.YailProcedure;

class BitmapSaveHandler implements PermissionResultHandler {
  final Bitmap bitmap;
  final String path;
  final File file;
  final YailProcedure proc;
  BitmapSaveHandler(File file, Bitmap bitmap, String path, YailProcedure proc) {
    this.file = file;
    this.bitmap = bitmap;
    this.path = path;
    this.proc = proc;
  }

  /**
   * On grant, resumes the save with the held bitmap, path and proc. On denial, reports under
   * "BitmapSave".
   */
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.file.BitmapSaveCallback(this.bitmap, this.path, this.proc);
    } else {
      this.file.form.dispatchPermissionDeniedEvent(this.file, "BitmapSave", permission);
    }
  }
}
