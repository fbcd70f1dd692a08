/*
 * Timer task that takes one short microphone sample and stores its loudness on the SoundSensor. It
 * records up to bufferSize 16-bit samples at 8000 Hz, computes the peak and mean squared
 * amplitude, and converts both to decibels. It then posts a SoundChangedTask to the UI thread.
 */
package com.google.appinventor.components.runtime;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.TimerTask;

class SoundSensorTimerTask extends TimerTask {
  final SoundSensor sensor;

  SoundSensorTimerTask(SoundSensor soundSensor) {
    this.sensor = soundSensor;
  }

  public void run() {
    AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
        AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, SoundSensor.bufferSize);
    audioRecord.startRecording();
    short[] readBuffer = new short[SoundSensor.bufferSize];
    int numSamples = audioRecord.read(readBuffer, 0, SoundSensor.bufferSize);
    // The recorder is stopped and released on every run, so each tick opens a new one.
    audioRecord.stop();
    audioRecord.release();
    this.sensor.peakPower = 0.0d;
    long totalSquared = 0;
    for (int i = 0; i < numSamples; i++) {
      // The square is computed in int and fits, since a 16-bit sample squared is at most 2^30.
      long squareOfSample = readBuffer[i] * readBuffer[i];
      if (squareOfSample > this.sensor.peakPower) {
        this.sensor.peakPower = squareOfSample;
      }
      totalSquared += squareOfSample;
    }
    // The division is long division, so the average is truncated. A negative read result skips the
    // loop and leaves the peak at 0, which gives an average of 0.
    this.sensor.averagePower = (numSamples == 0 || this.sensor.peakPower == 0.0d) ? 0.0d : totalSquared / numSamples;
    // Zero power maps to 0 dB instead of the negative infinity that log10 would give; a power of
    // 100 gives 20 dB.
    this.sensor.averageDecibels = this.sensor.averagePower == 0.0d ? 0.0f : (float) (10.0d * Math.log10(this.sensor.averagePower));
    float peakDecibels = 0.0f;
    if (this.sensor.peakPower != 0.0d) {
      peakDecibels = (float) (10.0d * Math.log10(this.sensor.peakPower));
    }
    this.sensor.peakDecibels = peakDecibels;
    this.sensor.form.runOnUiThread(new SoundChangedTask(this));
  }
}
