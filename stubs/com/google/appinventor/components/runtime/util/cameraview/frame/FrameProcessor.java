// Stand-in for the bundled camera view library's FrameProcessor (a device library not in the
// tree): CameraArrangement opens no camera, so no frame arrives.
package com.google.appinventor.components.runtime.util.cameraview.frame;

public interface FrameProcessor {
  void onFrame(Frame frame);
}
