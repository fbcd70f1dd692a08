/*
 * Speak waits for the engine's init callback: while it is not ready, a DelayedSpeak is posted
 * every 500 ms with the count of tries so far. After 20 tries the message is dropped. When ready,
 * the locale is set and the text is spoken, replacing anything queued.
 */
package com.google.appinventor.components.runtime;

import android.speech.tts.TextToSpeech;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks text with Android's TextToSpeech; a call made before the engine is ready is retried
 * a few times, and AfterSpeaking is raised on the UI thread when an utterance completes.
 */
public class TtsComponent extends AndroidNonvisibleComponent {
  private static final int MAX_RETRIES = 20;
  private static final int RETRY_DELAY_MS = 500;

  final ComponentContainer container;
  private final TextToSpeech tts;
  /**
   * Set by the engine's init callback and read by speak, so volatile makes the write visible to
   * the thread that calls speak.
   */
  private volatile boolean ready;

  /** Run on the UI thread each time an utterance completes. */
  final Runnable worker = new Runnable() {
    @Override
    public void run() {
      AfterSpeaking();
    }
  };

  public TtsComponent(ComponentContainer container) {
    super(container.$form());
    this.container = container;
    tts = new TextToSpeech(container.$context(), new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        // A failed init leaves ready false, so every later call only retries until the limit.
        ready = status == TextToSpeech.SUCCESS;
      }
    });
    tts.setOnUtteranceCompletedListener(new TtsUtteranceListener(this));
  }

  @SimpleFunction
  public void Speak(String message) {
    speak(message, Locale.getDefault(), 0);
  }

  /** tries counts the delayed retries so far. */
  void speak(String message, Locale locale, int tries) {
    if (!ready) {
      if (tries < MAX_RETRIES) {
        // At most 20 retries at 500 ms apart, about 10 seconds, before the message is dropped
        // without notice.
        form.handlerPostDelayed(new DelayedSpeak(this, tries, message, locale), RETRY_DELAY_MS);
      }
      return;
    }
    tts.setLanguage(locale);
    HashMap<String, String> params = new HashMap<String, String>();
    // TextToSpeech reports completion only for utterances that carry an id, so this fixed id is
    // what lets TtsUtteranceListener fire.
    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "AppInventor");
    // QUEUE_FLUSH drops any utterance still waiting or playing.
    tts.speak(message, TextToSpeech.QUEUE_FLUSH, params);
  }

  @SimpleEvent
  public void AfterSpeaking() {
    EventDispatcher.dispatchEvent(this, "AfterSpeaking");
  }
}
