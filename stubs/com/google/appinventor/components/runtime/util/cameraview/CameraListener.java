// Stand-in for the bundled camera view library's CameraListener (a device library not in the tree):
// empty, as CameraArrangement opens no camera.
package com.google.appinventor.components.runtime.util.cameraview;

public abstract class CameraListener {
}
