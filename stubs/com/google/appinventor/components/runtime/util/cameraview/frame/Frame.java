// Stand-in for the bundled camera view library's preview Frame (a device library not in the tree):
// empty, as CameraArrangement opens no camera.
package com.google.appinventor.components.runtime.util.cameraview.frame;

public class Frame {
}
