/*
 * Plays the sound if loading has finished, otherwise spends one retry, and reports an
 * unable-to-play error with the source path once no retries are left.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

class SoundPlayRunnable implements Runnable {
  final Sound sound;

  SoundPlayRunnable(Sound sound) {
    this.sound = sound;
  }

  @Override
  public void run() {
    if (sound.loadComplete) {
      sound.playLoaded();
    } else if(sound.retriesLeft > 0) {
      --sound.retriesLeft;
      sound.retryPlay();
    } else {
      sound.reportError("Play", ErrorMessages.ERROR_UNABLE_TO_PLAY_MEDIA, sound.sourcePath);
    }
  }
}
