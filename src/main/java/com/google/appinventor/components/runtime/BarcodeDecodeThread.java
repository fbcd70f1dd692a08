/*
 * Decodes a barcode from one bitmap on a background thread, then passes the text to the form's UI
 * thread inside an AfterRecognizeRunnable.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

class BarcodeDecodeThread extends Thread {
    final BarcodeRecognizer recognizer;
    final Bitmap bitmap;

    BarcodeDecodeThread(BarcodeRecognizer recognizer, Bitmap bitmap) {
        this.recognizer = recognizer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The decode runs on this worker thread, so a slow decode does not hold up the UI thread.
        String barcode = this.recognizer.decodeBarcodeText(this.bitmap);
        this.recognizer.form.runOnUiThread(new AfterRecognizeRunnable(this, barcode));
    }
}
