/*
 * Carries recognized barcode text from a decoding thread and, when run, hands it to the
 * recognizer's AfterRecognize event.
 */
package com.google.appinventor.components.runtime;

class AfterRecognizeRunnable implements Runnable {
    final BarcodeDecodeThread recognizer;
    final String text;

    AfterRecognizeRunnable(BarcodeDecodeThread recognizer, String text) {
        this.recognizer = recognizer;
        this.text = text;
    }

    @Override
    public void run() {
        recognizer.recognizer.AfterRecognize(text);
    }
}
