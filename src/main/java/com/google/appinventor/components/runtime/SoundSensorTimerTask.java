package com.google.appinventor.components.runtime;

import android.media.AudioRecord;

import java.util.TimerTask;

class SoundSensorTimerTask extends TimerTask {
  final SoundSensor sensor;

  SoundSensorTimerTask(SoundSensor soundSensor) {
    this.sensor = soundSensor;
  }

  public void run() {
    // Takes one read of up to bufferSize samples, then releases the recorder before any computing.
    AudioRecord audioRecord = new AudioRecord(1, 8000, 1, 2, SoundSensor.bufferSize);
    audioRecord.startRecording();
    short[] readBuffer = new short[SoundSensor.bufferSize];
    int numSamples = audioRecord.read(readBuffer, 0, SoundSensor.bufferSize);
    audioRecord.stop();
    audioRecord.release();
    this.sensor.peakPower = 0.0d;
    long totalSquared = 0;
    // A negative read result skips this loop, so peak stays 0 and every output ends up 0.
    for (int i = 0; i < numSamples; i++) {
      // A short squared fits in int: 32768² is 1,073,741,824. The running sum is long to avoid
      // overflow.
      long square_of_sample = (long) (readBuffer[i] * readBuffer[i]);
      if (((double) square_of_sample) > this.sensor.peakPower) {
        this.sensor.peakPower = (double) square_of_sample;
      }
      totalSquared += square_of_sample;
    }
    // This is integer division: a total of 10 over 4 samples gives 2, not 2.5. Zero power yields 0
    // dB rather than a logarithm of zero.
    this.sensor.averagePower = (numSamples == 0 || this.sensor.peakPower == 0.0d) ? 0.0d : totalSquared / numSamples;
    this.sensor.averageDecibels = this.sensor.averagePower == 0.0d ? 0.0f : (float) (10.0d * Math.log10(this.sensor.averagePower));
    SoundSensor soundSensor = this.sensor;
    float f = 0.0f;
    if (this.sensor.peakPower != 0.0d) {
      f = (float) (10.0d * Math.log10(this.sensor.peakPower));
    }
    soundSensor.peakDecibels = f;
    this.sensor.form.runOnUiThread(new SoundChangedTask(this));
  }
}
