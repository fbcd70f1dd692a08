/*
 * Reads an image from a media path, decodes any barcode in it, and posts the text back to the
 * recognizer on the UI thread.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.util.MediaUtil;

class FileRecognizerThread extends Thread {
    final BarcodeRecognizer recognizer;
    final String mediaPath;

    FileRecognizerThread(BarcodeRecognizer recognizer, String mediaPath) {
      this.recognizer = recognizer;
      this.mediaPath = mediaPath;
    }

    @Override
    public void run() {
      // Starts empty so a failed read or decode still yields a defined result.
      String text = "";
      try {
        // The image bytes are read through the form, then sampled into a Bitmap before decoding.
        Bitmap bitmap = BarcodeRecognizer.decodeSampledBitmap(MediaUtil.readMediaBytes(recognizer.form, mediaPath), true);
        text = recognizer.decodeBarcodeText(bitmap);
      } catch (Exception e) {
        // leave the result empty if recognition fails
      }
      // Posted whether or not recognition succeeded, so listeners always get a result, possibly
      // "".
      recognizer.form.runOnUiThread(new RecognizeResultRunnable(this, text));
    }
  }
