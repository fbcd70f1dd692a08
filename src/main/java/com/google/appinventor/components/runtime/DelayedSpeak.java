/*
 * Runnable that retries a text-to-speech call later by passing the same message and locale back to
 * the owner with the retry count raised by one.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import java.util.Locale;

class DelayedSpeak implements Runnable {
    final Locale locale;
    final TtsComponent owner;
    final int retries;
    final String message;

    DelayedSpeak(final TtsComponent owner, int retries, String message, Locale locale) {
      this.owner = owner;
      this.retries = retries;
      this.message = message;
      this.locale = locale;
    }

    @Override
    public void run() {
      Log.d("InternalTTS", "delaying call to speak.  Retries is: " + retries + " Message is: " +
          message);
      // Raising the count lets speak track attempts: a task built with retries 2 calls speak with
      // 3.
      owner.speak(message, locale, retries + 1);
    }
}
