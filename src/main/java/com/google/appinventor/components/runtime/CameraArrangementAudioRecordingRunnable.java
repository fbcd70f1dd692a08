/*
 * Runnable holding a CameraArrangement, a boolean flag and a buffer size; run does nothing.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementAudioRecordingRunnable implements Runnable {

    CameraArrangement outer;

    boolean onAudioRecordingDefined;
    int bufferSize;

    public void run() {

    }
}
