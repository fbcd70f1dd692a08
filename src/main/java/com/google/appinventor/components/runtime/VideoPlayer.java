/*
 * Wraps one VideoView. Source sets the path, deferring to a permission request for shared storage.
 * Start plays and begins a chain of handler posts that raise Progress once a second while playing,
 * and SeekFrames chains seeks 40 ms apart. FullScreen saves source, position and playing state in
 * a Bundle for FullScreenVideoHelper, and fullScreenKilled restores position and playback from it.
 */
package com.google.appinventor.components.runtime;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;

/**
 * A video in a VideoView: its source (a file on shared storage first needs the read permission),
 * stepping through frames, progress reports while playing and a full-screen dialog.
 */
public class VideoPlayer extends AndroidViewComponent {
  private static final int STEP_DELAY_MS = 40;
  private static final int PROGRESS_DELAY_MS = 1000;

  final VideoView videoView;
  String sourcePath = "";

  /** Seeks to start, then on to end step by step, one seek per post. */
  class FrameSeeker {
    void seekFrames(int start, int end, int step) {
      videoView.seekTo(start);
      // For start 0, end 100 and step 40, this seeks to 0 and, after 40 ms, posts a task carrying
      // 40, 100 and 39; once start + step passes end, no more posts follow.
      if (start + step <= end) {
        form.handlerPostDelayed(new VideoSeekTask(this, start + step, end, step - 1),
            STEP_DELAY_MS);
      }
    }
  }

  /** Reports position and duration every second while the video plays; count counts reports. */
  class ProgressUpdater {
    void update(int position, int duration, int count) {
      // Progress is raised before the check, so the report made as playback stops still arrives;
      // the chain ends after the first report made once the video is no longer playing.
      Progress(position, duration);
      if (videoView.isPlaying()) {
        form.handlerPostDelayed(new ProgressUpdateTask(this, videoView.getCurrentPosition(),
            videoView.getDuration(), count), PROGRESS_DELAY_MS);
      }
    }
  }

  public VideoPlayer(ComponentContainer container) {
    super(container);
    videoView = new VideoView(container.$context());
    container.$add(this);
  }

  @Override
  public View getView() {
    return videoView;
  }

  @SimpleProperty
  public void Source(String path) {
    if (MediaUtil.isExternalFile(path)
        && form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
      form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
          new VideoSourceHandler(this, path));
      // The path is neither stored nor loaded here; VideoSourceHandler receives it along with the
      // permission answer.
      return;
    }
    // Kept so that FullScreen can hand the same path to the dialog.
    sourcePath = path;
    videoView.setVideoPath(FileUtil.toAbsolutePath(form, path));
  }

  @SimpleFunction
  public void Start() {
    videoView.start();
    new ProgressUpdater().update(videoView.getCurrentPosition(), videoView.getDuration(), 0);
  }

  /** Shows the frames from start to end (ms), step ms apart. */
  @SimpleFunction
  public void SeekFrames(int start, int end, int step) {
    form.handlerPostDelayed(new VideoSeekTask(new FrameSeeker(), start, end, step - 1), 0);
  }

  @SimpleFunction
  public void FullScreen() {
    Bundle state = new Bundle();
    state.putString("SourceKey", sourcePath);
    state.putInt("PositionKey", videoView.getCurrentPosition());
    state.putBoolean("PlayingKey", videoView.isPlaying());
    // Pausing keeps the inline view still while the full-screen dialog takes over the video.
    videoView.pause();
    new FullScreenVideoHelper(this, state).show();
  }

  /** Takes the video back from the full-screen dialog where it stopped. */
  void fullScreenKilled(Bundle state) {
    videoView.seekTo(state.getInt("PositionKey"));
    if (state.getBoolean("PlayingKey")) {
      Start();
    }
  }

  @SimpleEvent
  public void Progress(int position, int duration) {
    EventDispatcher.dispatchEvent(this, "Progress", position, duration);
  }
}
