// Stand-in for the bundled camera view library's FileCallback (a device library not in the tree):
// empty, as CameraArrangement opens no camera.
package com.google.appinventor.components.runtime.util.cameraview;

public interface FileCallback {
}
