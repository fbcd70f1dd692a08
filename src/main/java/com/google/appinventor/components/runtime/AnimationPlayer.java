/*
 * Plays a fixed array of frames by posting itself to a WeakMessageHandler when each frame's time
 * ends; run moves to the next frame and invalidates, and draw shows frames[frame]. frame,
 * loopsDone, playing and finished form the playback state. start resumes, or restarts after
 * finishing; pause removes the pending post; stop also rewinds. Loop ends, stop and seek send
 * empty messages whose code is the loop count or -1.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An animated picture as a drawable: a sequence of frames with their durations, played on the main
 * looper. Each finished loop is reported to the listeners; a loop count of 0 plays forever.
 */
class AnimationPlayer extends Drawable implements Runnable {
  // GIF frames are sampled from the decoded movie at this step.
  private static final int SAMPLE_MS = 50;

  final ConcurrentLinkedQueue<AnimationListener> animationListeners =
      new ConcurrentLinkedQueue<AnimationListener>();
  private final WeakMessageHandler handler = new WeakMessageHandler(this);
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Bitmap[] frames;
  private final int[] durations;
  private int frame;
  private int loopCount;
  private int loopsDone;
  private boolean playing;
  private boolean finished;

  AnimationPlayer(Bitmap[] frames, int[] durations) {
    this.frames = frames;
    this.durations = durations;
  }

  /**
   * Decodes an animated GIF with the Android SDK, or returns null when the bytes hold no animation.
   */
  static AnimationPlayer decode(byte[] bytes) {
    // Decodes the whole GIF once; frames are then rendered from it at fixed sample times, not
    // taken from the GIF's own frame list.
    Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
    if (movie == null || movie.duration() <= 0 || movie.width() <= 0) {
      return null;
    }
    List<Bitmap> frames = new ArrayList<Bitmap>();
    List<Integer> durations = new ArrayList<Integer>();
    // A 120 ms movie gives frames at 0, 50 and 100 ms lasting 50, 50 and 20 ms, so the durations
    // add up to the movie's length.
    for (int time = 0; time < movie.duration(); time += SAMPLE_MS) {
      Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
      movie.setTime(time);
      movie.draw(new Canvas(bitmap), 0, 0);
      frames.add(bitmap);
      durations.add(Math.min(SAMPLE_MS, movie.duration() - time));
    }
    int[] times = new int[durations.size()];
    for (int i = 0; i < times.length; i++) {
      times[i] = durations.get(i);
    }
    return new AnimationPlayer(frames.toArray(new Bitmap[0]), times);
  }

  void start() {
    if (finished) {
      frame = 0;
      loopsDone = 0;
      finished = false;
    }
    // Calling start while already playing posts no second callback.
    if (!playing) {
      playing = true;
      // Using this as the token lets pause remove exactly these posts.
      handler.postAtTime(this, this, SystemClock.uptimeMillis() + durations[frame]);
    }
  }

  void pause() {
    playing = false;
    handler.removeCallbacks(this, this);
  }

  void stop() {
    pause();
    frame = 0;
    loopsDone = 0;
    handler.sendEmptyMessage(-1);
  }

  void seekTo(int ms) {
    int time = 0;
    for (int i = 0; i < durations.length; i++) {
      // Picks the frame whose time span holds ms; with durations 50, 50, 20, ms 60 picks frame 1.
      // A time at or past the total leaves the frame unchanged.
      if (ms < time + durations[i]) {
        frame = i;
        break;
      }
      time += durations[i];
    }
    handler.sendEmptyMessage(-1);
  }

  // Shows the next frame; at the end of a loop the listeners hear of it.
  @Override
  public void run() {
    // Stops a callback that runs after playback was paused or stopped.
    if (!playing) {
      return;
    }
    frame++;
    if (frame >= frames.length) {
      frame = 0;
      loopsDone++;
      // With a loop count of 2, play finishes after the second loop and holds the last frame.
      if (loopCount > 0 && loopsDone >= loopCount) {
        frame = frames.length - 1;
        playing = false;
        finished = true;
      }
      // Sent for every completed loop, including the last one.
      handler.sendEmptyMessage(loopsDone);
    }
    invalidateSelf();
    if (playing) {
      handler.postAtTime(this, this, SystemClock.uptimeMillis() + durations[frame]);
    }
  }

  boolean isPlaying() {
    return playing;
  }

  boolean isFinished() {
    return finished;
  }

  int getDuration() {
    int total = 0;
    for (int duration : durations) {
      total += duration;
    }
    return total;
  }

  int getLoopCount() {
    return loopCount;
  }

  void setLoopCount(int loopCount) {
    this.loopCount = loopCount;
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawBitmap(frames[frame], null, getBounds(), paint);
  }

  @Override
  public int getIntrinsicWidth() {
    return frames[0].getWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return frames[0].getHeight();
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
