/*
 * Builds a VideoView for a full-screen dialog. When the dialog starts, it restores the source,
 * position and play state from the bundle the player saved.
 */
package com.google.appinventor.components.runtime;

import android.os.Bundle;
import android.widget.VideoView;

import com.google.appinventor.components.runtime.util.FileUtil;

/**
 * Plays a VideoPlayer's video in a full-screen dialog, from where the player stopped; closing it
 * hands the place back to the player.
 */
class FullScreenVideoHelper {
  final VideoPlayer player;
  final Bundle videoBundle;
  final VideoView videoView;

  FullScreenVideoHelper(VideoPlayer player, Bundle videoBundle) {
    this.player = player;
    this.videoBundle = videoBundle;
    videoView = new VideoView(player.form);
  }

  void show() {
    FullScreenDialog dialog = new FullScreenDialog(this, player.form,
        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setContentView(videoView);
    dialog.show();
  }

  void onDialogStart() {
    videoView.setVideoPath(FileUtil.toAbsolutePath(player.form,
        videoBundle.getString("SourceKey")));
    // Seeks before start, so playback resumes at the saved millisecond instead of at 0.
    videoView.seekTo(videoBundle.getInt("PositionKey"));
    if (videoBundle.getBoolean("PlayingKey")) {
      videoView.start();
    }
  }
}
