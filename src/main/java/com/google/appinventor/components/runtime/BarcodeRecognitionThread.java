/*
 * Decodes barcode text from image bytes on a background thread and always posts the outcome,
 * either the text or an empty string, back to the form's UI thread through a
 * RecognitionResultRunnable.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

class BarcodeRecognitionThread extends Thread {
  final BarcodeRecognizer recognizer;
  final byte[] imageBytes;

  /**
   * 条形码识别线程，识别后将结果回调到 UI 线程。
   *
   * @param barcodeRecognizer 所属的条形码识别器。
   * @param imageBytes 需要解码的图片字节流。
   */
  BarcodeRecognitionThread(BarcodeRecognizer barcodeRecognizer, byte[] imageBytes) {
    recognizer = barcodeRecognizer;
    this.imageBytes = imageBytes;
  }

  @Override
  public void run() {
    String content = "";
    try {
      Bitmap bitmap = BarcodeRecognizer.decodeSampledBitmap(imageBytes, true);
      content = recognizer.decodeBarcodeText(bitmap);
    } catch (Exception ex) {
      // 识别失败时结果保持为空字符串。
    }
    // This runs even after a failure, so the UI side gets exactly one result per thread.
    recognizer.form.runOnUiThread(new RecognitionResultRunnable(this, content));
  }
}
