/*
 * CameraListener subclass that only holds a reference to a CameraArrangement.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.cameraview.CameraListener;

class CameraArrangementCameraListener extends CameraListener {

    CameraArrangement outer;
}
