/*
 * Hands the list of detected faces from a detection thread to the detection component's
 * OnFaceDetection event when run.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class FaceDetectionRunnable implements Runnable {
    final FaceDetectionThread detector;
    final YailList faces;

    FaceDetectionRunnable(FaceDetectionThread detector, YailList result) {
        this.detector = detector;
        this.faces = result;
    }

    @Override
    public void run() {
        detector.detection.OnFaceDetection(faces);
    }
}
