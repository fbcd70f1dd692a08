package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

/**
 * Captures the image and detection settings at construction, so the native run reads fixed values.
 */
class FaceDetectionThread extends Thread { FaceDetectionThread(FaceDetection detection, final Bitmap image, final int angle, final int faceSize, final int numberFaces) { this.detection = detection; this.bitmap = image; this.orientation = angle; this.minFace = faceSize; this.maxFaces = numberFaces; } @Override public native void run(); final Bitmap bitmap; final int orientation; final int minFace; final int maxFaces; final FaceDetection detection; }
