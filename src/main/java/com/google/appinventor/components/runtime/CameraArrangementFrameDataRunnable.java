/*
 * Runnable carrying frame data and its frame processor; run does nothing.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementFrameDataRunnable implements Runnable {

    CameraArrangementFrameProcessor outer;

    Object frameData;

    public void run() {

    }
}
