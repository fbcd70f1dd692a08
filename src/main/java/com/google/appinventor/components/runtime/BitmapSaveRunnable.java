/*
 * Compresses a bitmap into a file whose path is resolved against the arrangement's form. After a
 * successful write it posts an ImageSavedRunnable carrying this object to the form's handler. Any
 * failure is reported instead as a "ToImageFile" error event on the arrangement, so exactly one of
 * the two outcomes follows each run.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveRunnable implements Runnable {
  final ArrangementBase arrangement;
  final String filePath;
  final Bitmap bitmap;
  final Bitmap.CompressFormat format;
  final YailProcedure procedure;

  BitmapSaveRunnable(ArrangementBase arrangement, String filePath, Bitmap bitmap, Bitmap.CompressFormat format, YailProcedure procedure) {
    this.arrangement = arrangement;
    this.filePath = filePath;
    this.bitmap = bitmap;
    this.format = format;
    this.procedure = procedure;
  }

  public void run() {
    FileOutputStream fos = null;
    try {

        fos = new FileOutputStream(new File(FileUtil.toAbsolutePath(arrangement.form, filePath)));

        // Quality is fixed at 100; lossless formats such as PNG ignore it. A bitmap that could not
        // be encoded or written is an error, not a saved image.
        if (!bitmap.compress(format, 100, fos)) {
            throw new IOException("图片保存失败：" + filePath);
        }
        // Posting happens only after compress returned true, so the saved notification never
        // follows a failed write.
        arrangement.form.handlerPost(new ImageSavedRunnable(this));
    } catch (Exception e) {

        // Every exception, including the IOException thrown above, ends up here with error number
        // -1 and the exception's own message.
        arrangement.form.dispatchErrorOccurredEvent(arrangement, "ToImageFile", -1, e.getMessage());
    } finally {

        // fos is still null when the file could not be opened; the resulting NullPointerException
        // is swallowed here, along with any failure to close.
        try { fos.close(); } catch (Exception ignored) {}
    }
  }
}
