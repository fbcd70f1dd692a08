/*
 * When run, asks the recognizer's form for RECORD_AUDIO and passes a SpeechPermissionHandler built
 * from this request to receive the answer.
 */
package com.google.appinventor.components.runtime;

class RecordAudioPermissionRequest implements Runnable {
  final SpeechRecognizer recognizer;

  RecordAudioPermissionRequest(SpeechRecognizer recognizer) {
    this.recognizer = recognizer;
  }

  @Override
  public void run() {
    recognizer.form.askPermission("android.permission.RECORD_AUDIO",
        new SpeechPermissionHandler(this));
  }
}
