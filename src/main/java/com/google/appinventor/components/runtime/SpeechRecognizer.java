/*
 * GetText launches the system speech-recognition activity with the free-form language model, but
 * only once the static havePermission flag is set; until then it posts a
 * RecordAudioPermissionRequest on the UI thread and returns.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.speech.RecognizerIntent;

import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * Opens the device's speech recognizer, once the record permission is granted.
 */
public class SpeechRecognizer extends AndroidNonvisibleComponent {
  /**
   * Static, so one grant covers every instance.
   */
  static boolean havePermission;

  public SpeechRecognizer(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void GetText() {
    if (!havePermission) {
      form.runOnUiThread(new RecordAudioPermissionRequest(this));
      return;
    }
    form.startActivity(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
  }
}
