/*
 * Carries one recognition result string and, when run, passes it to AfterRecognize on the
 * recognizer held by its FileRecognizerThread.
 */
package com.google.appinventor.components.runtime;

class RecognizeResultRunnable implements Runnable {
    final FileRecognizerThread recognizerHolder;
    final String result;

    RecognizeResultRunnable(FileRecognizerThread holder, String result) {
        recognizerHolder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        recognizerHolder.recognizer.AfterRecognize(result);
    }
}
