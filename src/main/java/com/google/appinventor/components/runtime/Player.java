/*
 * A nonvisible component that holds at most one MediaPlayer. Source releases any previous player,
 * loads the new path from assets or from an absolute file path, and prepares it synchronously.
 * Pause acts only when a player exists.
 */
package com.google.appinventor.components.runtime;

import android.media.MediaPlayer;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;

/**
 * Plays a sound or music file with a MediaPlayer; a file on shared storage first needs the read
 * permission.
 */
public class Player extends AndroidNonvisibleComponent {
  MediaPlayer player;

  public Player(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void Source(String path) {
    // When the read permission is denied for an external file, loading is handed to
    // SourcePermissionHandler and the current player is left untouched.
    if (MediaUtil.isExternalFile(path)
        && form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
      form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
          new SourcePermissionHandler(this, path));
      return;
    }
    if (player != null) {
      player.release();
    }
    player = new MediaPlayer();
    try {
      if (FileUtil.isAssetsPath(form, path)) {
        // Asset paths are opened through the asset manager after their first two characters are
        // dropped.
        player.setDataSource(form.getAssets().openFd(path.substring(2)));
      } else {
        player.setDataSource(FileUtil.toAbsolutePath(form, path));
      }
      player.prepare();
    } catch (Exception e) {
      // On any failure the field is cleared, so Pause does nothing until a later Source succeeds.
      player = null;
      form.dispatchErrorOccurredEvent(this, "Source", ErrorMessages.ERROR_UNABLE_TO_PLAY_MEDIA,
          path);
    }
  }

  @SimpleFunction
  public void Pause() {
    if (player != null) {
      form.runOnUiThread(new PlayerPauseRunnable(this));
    }
  }
}
