/*
 * Runnable holding a CameraArrangement and a text string; run does nothing.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementTextRunnable implements Runnable {

    CameraArrangement outer;

    String text;

    public void run() {

    }
}
