/*
 * When an utterance finishes speaking, posts a DelegatingRunnable wrapping this listener to the
 * container activity's UI thread; the utterance id is ignored.
 */
package com.google.appinventor.components.runtime;

import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;

class TtsUtteranceListener implements OnUtteranceCompletedListener {
  final TtsComponent component;

  TtsUtteranceListener(TtsComponent component) {
    this.component = component;
  }

  public void onUtteranceCompleted( String utteranceId) {
    this.component.container.$context().runOnUiThread(new DelegatingRunnable(this));
  }
}
