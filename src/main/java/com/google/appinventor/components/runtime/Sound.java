/*
 * Plays a short clip through a private SoundPool. Source unloads any previous clip and starts
 * loading the new one through SoundLoader, which sets a load listener on the pool. Play resets the
 * retry budget and posts a SoundPlayRunnable on the form's handler with no delay, retryPlay posts
 * another one RETRY_DELAY_MS later, and playLoaded plays the clip once.
 */
package com.google.appinventor.components.runtime;

import android.media.AudioManager;
import android.media.SoundPool;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.IOException;

/**
 * A short sound, loaded into a SoundPool; Play waits for the load, retrying a few times.
 */
public class Sound extends AndroidNonvisibleComponent {
  private static final int PLAY_RETRIES = 10;
  private static final int RETRY_DELAY_MS = 50;

  /**
   * At most 10 streams can play at once, all on the music stream.
   */
  private final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
  /**
   * 0 means nothing is loaded; Source relies on this to skip unload.
   */
  private int soundId;
  boolean loadComplete;
  int retriesLeft;
  String sourcePath = "";

  /** Loads a sound into the pool and marks it complete through SoundLoadListener. */
  static class SoundLoader {
    final Sound sound;

    SoundLoader(Sound sound) {
      this.sound = sound;
    }

    int load(String path) throws IOException {
      // The listener is set before load starts, so it is in place when loading completes; each
      // load replaces the previous listener.
      sound.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
      Form form = sound.form;
      // For an assets path the first two characters are dropped before opening the asset; any
      // other path is made absolute against the form.
      return FileUtil.isAssetsPath(form, path)
          ? sound.soundPool.load(form.getAssets().openFd(path.substring(2)), 1)
          : sound.soundPool.load(FileUtil.toAbsolutePath(form, path), 1);
    }
  }

  public Sound(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void Source(String path) {
    // Null is treated as empty, which unloads the current clip and loads nothing.
    sourcePath = path == null ? "" : path;
    // Cleared before loading, so the new clip counts as not loaded until its load listener reports
    // completion.
    loadComplete = false;
    if (soundId != 0) {
      soundPool.unload(soundId);
      soundId = 0;
    }
    if (sourcePath.length() > 0) {
      try {
        soundId = new SoundLoader(this).load(sourcePath);
      } catch (IOException e) {
        // On failure soundId stays 0, and the error event carries the path.
        reportError("Source", ErrorMessages.ERROR_UNABLE_TO_PLAY_MEDIA, sourcePath);
      }
    }
  }

  @SimpleFunction
  public void Play() {
    // Every Play restarts the budget, even while an earlier retry chain is still pending.
    retriesLeft = PLAY_RETRIES;
    form.handlerPostDelayed(new SoundPlayRunnable(this), 0);
  }

  void playLoaded() {
    // Left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal speed).
    soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
  }

  void retryPlay() {
    form.handlerPostDelayed(new SoundPlayRunnable(this), RETRY_DELAY_MS);
  }

  void reportError(String functionName, int errorNumber, Object... args) {
    form.dispatchErrorOccurredEvent(this, functionName, errorNumber, args);
  }
}
