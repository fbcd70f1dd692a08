package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.util.YailProcedure;

class BitmapSaveHandler implements PermissionResultHandler {
  final Bitmap bitmap;
  final String times;
  final File file;
  final YailProcedure proc;
  BitmapSaveHandler(File file, Bitmap bitmap, String times, YailProcedure yailProcedure) {
    this.file = file;
    this.bitmap = bitmap;
    this.times = times;
    this.proc = yailProcedure;
  }

  /**
   * On grant, resumes the save with the held bitmap, times and proc. On denial, reports under
   * "BitmapSave".
   */
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.file.BitmapSaveCallback(this.bitmap, this.times, this.proc);
    } else {
      this.file.form.dispatchPermissionDeniedEvent(this.file, "BitmapSave", permission);
    }
  }
}
