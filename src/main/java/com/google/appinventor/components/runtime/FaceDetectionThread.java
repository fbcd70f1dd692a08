package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures the image and detection settings at construction, so run reads fixed values.
 */
class FaceDetectionThread extends Thread {
  FaceDetectionThread(FaceDetection detection, final Bitmap image, final int angle,
      final int faceSize, final int numberFaces) {
    this.detection = detection;
    this.bitmap = image;
    this.orientation = angle;
    this.minFace = faceSize;
    this.maxFaces = numberFaces;
  }

  /**
   * Finds the faces with Android's FaceDetector (on the picture turned by orientation degrees) and
   * hands the UI thread a list of one dictionary per face whose eyes are at least minFace pixels
   * apart: x and y of the point between the eyes, eyesDistance and confidence.
   */
  @Override
  public void run() {
    List<YailDictionary> found = new ArrayList<YailDictionary>();
    try {
      Bitmap image = bitmap;
      if (orientation != 0) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
      }
      // The detector reads RGB_565 pictures of even width only.
      Bitmap picture = Bitmap.createBitmap(image.getWidth() & ~1, image.getHeight(),
          Bitmap.Config.RGB_565);
      new android.graphics.Canvas(picture).drawBitmap(image, 0, 0, null);
      FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
      int count = new FaceDetector(picture.getWidth(), picture.getHeight(), maxFaces)
          .findFaces(picture, faces);
      PointF middle = new PointF();
      for (int i = 0; i < count; i++) {
        if (faces[i].eyesDistance() < minFace) {
          continue;
        }
        faces[i].getMidPoint(middle);
        YailDictionary face = new YailDictionary();
        face.put("x", (double) middle.x);
        face.put("y", (double) middle.y);
        face.put("eyesDistance", (double) faces[i].eyesDistance());
        face.put("confidence", (double) faces[i].confidence());
        found.add(face);
      }
    } catch (RuntimeException e) {
      // a picture the detector cannot read (or no room for a face) has no faces
    }
    detection.form.runOnUiThread(new FaceDetectionRunnable(this, YailList.makeList(found)));
  }

  final Bitmap bitmap;
  final int orientation;
  final int minFace;
  final int maxFaces;
  final FaceDetection detection;
}
