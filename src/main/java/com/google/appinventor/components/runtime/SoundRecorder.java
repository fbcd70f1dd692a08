/*
 * Records microphone audio as AMR narrowband in a 3GP container to a fixed file in the form's
 * cache directory. Start requires the permissionGranted flag; without it, Start only asks for
 * RECORD_AUDIO and returns.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.media.MediaRecorder;

import com.google.appinventor.components.annotations.SimpleFunction;

import java.io.File;

/**
 * Records the microphone into a file in the app's cache, once the record permission is granted.
 */
public class SoundRecorder extends AndroidNonvisibleComponent {
  /**
   * Static, so one grant covers every instance.
   */
  static boolean permissionGranted;
  private MediaRecorder recorder;

  public SoundRecorder(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void Start() {
    if (!permissionGranted) {
      form.askPermission(new RecordPermissionRequest(this, this, "Start",
          Manifest.permission.RECORD_AUDIO));
      return;
    }
    recorder = new MediaRecorder();
    try {
      // MediaRecorder needs source, output format, encoder and output file set in this order
      // before prepare and start.
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      // Every Start writes the same file name, so a new recording overwrites the last.
      recorder.setOutputFile(new File(form.getCacheDir(), "recording.3gp").getAbsolutePath());
      recorder.prepare();
      recorder.start();
    } catch (Exception e) {
      // On any failure the recorder is released and cleared, and the error is reported with number
      // -1 and the exception's message.
      recorder.release();
      recorder = null;
      form.dispatchErrorOccurredEvent(this, "Start", -1, e.getMessage());
    }
  }
}
