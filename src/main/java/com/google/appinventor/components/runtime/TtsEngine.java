/*
 * Defines what a text-to-speech backend provides: initialization, language choice, speaking, pitch
 * and rate, pausing, stopping and release. TtsCallback lets the backend report when an utterance
 * finishes or fails.
 */
package com.google.appinventor.components.runtime;

import java.util.Locale;

/**
 * Common interface for text-to-speech engine backends.
 */
public interface TtsEngine {

  /**
   * Callback interface for reporting completion or error during speech.
   */
  public interface TtsCallback {

    /**
     * Called when the utterance has finished.
     */
    void onDone();

    /**
     * Called when an error occurs while speaking.
     */
    void onError();
  }

  /**
   * Initializes the TTS engine.
   */
  void initialize();

  /**
   * Sets the language used by the TTS engine.
   */
  int setLanguage(Locale locale);

  /**
   * Speaks the given text using the engine.
   */
  void speak(String text, Locale locale);

  /**
   * Returns true if the engine is currently speaking.
   */
  boolean isSpeaking();

  /**
   * Only the float type of pitch and rate is fixed here; their ranges are left to implementations.
   */
  void setPitch(float pitch);

  void pause();

  void stop();

  void setSpeechRate(float rate);

  void release();
}
