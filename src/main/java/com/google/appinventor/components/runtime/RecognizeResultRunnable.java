package com.google.appinventor.components.runtime;

class RecognizeResultRunnable implements Runnable {
    final FileRecognizerThread recognizerHolder;
    final String result;

    RecognizeResultRunnable(FileRecognizerThread holder, String str) {
        recognizerHolder = holder;
        result = str;
    }

    @Override
    public void run() {
        // Delivers the recognized text to AfterRecognize on the thread running this.
        recognizerHolder.recognizer.AfterRecognize(result);
    }
}
