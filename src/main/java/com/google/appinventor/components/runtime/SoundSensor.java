/*
 * Measures sound on a Timer that fires every 1000 ms, starting immediately. start either asks for
 * RECORD_AUDIO, or defers until the form has initialized, or schedules the timer; the init
 * listener, the permission handler and the timer task are all given this component and share its
 * fields. SoundChanged raises the event with the two levels.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;

import java.util.Timer;

/**
 * Samples the microphone once a second and reports the average and peak sound level in decibels.
 */
public class SoundSensor extends AndroidNonvisibleComponent {
  private static final int PERIOD_MS = 1000;

  /**
   * Computed once when the class loads: the minimum AudioRecord buffer size for 8000 Hz mono
   * 16-bit PCM.
   */
  static int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
      AudioFormat.ENCODING_PCM_16BIT);
  /**
   * Static, so a grant is shared by every instance.
   */
  static boolean permissionGranted;

  double peakPower;
  double averagePower;
  float averageDecibels;
  float peakDecibels;
  boolean initialized;
  /**
   * Set when start runs before the form has initialized, so that the start can be carried out
   * later.
   */
  boolean startPending;
  private Timer timer;

  public SoundSensor(ComponentContainer container) {
    super(container.$form());
    form.registerForOnInitialize(new SoundSensorInitListener(this));
  }

  @SimpleFunction
  public void Start() {
    start();
  }

  void start() {
    if (!permissionGranted) {
      form.askPermission(Manifest.permission.RECORD_AUDIO, new SoundPermissionHandler(this));
    } else if (!initialized) {
      startPending = true;
    } else {
      startListening();
    }
  }

  void startListening() {
    startPending = false;
    // A repeated start keeps the running timer instead of scheduling a second one.
    if (timer == null) {
      timer = new Timer();
      // java.util.Timer runs its task on the timer's own thread, not on the UI thread.
      timer.schedule(new SoundSensorTimerTask(this), 0, PERIOD_MS);
    }
  }

  @SimpleEvent
  public void SoundChanged(float averageDecibels, float peakDecibels) {
    EventDispatcher.dispatchEvent(this, "SoundChanged", averageDecibels, peakDecibels);
  }
}
