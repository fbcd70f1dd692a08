/*
 * Passes the recognized message to the recognizer's AfterRecognize when run, letting the
 * recognition thread deliver the result on whatever thread runs this task.
 */
package com.google.appinventor.components.runtime;

class RecognitionResultRunnable implements Runnable {
    final BarcodeRecognitionThread recognitionThread;
    final String message;

    RecognitionResultRunnable(BarcodeRecognitionThread recognitionThread, String message) {
        this.recognitionThread = recognitionThread;
        this.message = message;
    }

    @Override
    public void run() {
        this.recognitionThread.recognizer.AfterRecognize(this.message);
    }
}
