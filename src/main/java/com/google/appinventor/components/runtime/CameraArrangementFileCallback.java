/*
 * FileCallback holding a camera listener and an image string; it adds no methods.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.cameraview.FileCallback;

class CameraArrangementFileCallback implements FileCallback {

    CameraArrangementCameraListener outer;

    String image;
}
