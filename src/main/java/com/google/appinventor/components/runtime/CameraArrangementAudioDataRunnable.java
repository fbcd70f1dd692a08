/*
 * Runnable carrying audio data and its recording runnable; run does nothing.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementAudioDataRunnable implements Runnable {

    CameraArrangementAudioRecordingRunnable outer;

    Object audioData;

    public void run() {

    }
}
