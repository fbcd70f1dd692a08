package com.google.appinventor.components.runtime;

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
      sound.reportError("Play", 710, new Object[]{sound.sourcePath});
    }
  }
}
