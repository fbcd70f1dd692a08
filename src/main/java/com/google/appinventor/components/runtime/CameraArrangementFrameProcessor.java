/*
 * FrameProcessor bound to a CameraArrangement whose onFrame ignores every frame it receives, so no
 * frame data reaches the component.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.cameraview.frame.Frame;
import com.google.appinventor.components.runtime.util.cameraview.frame.FrameProcessor;

class CameraArrangementFrameProcessor implements FrameProcessor {

    CameraArrangement outer;


    public void onFrame(Frame frame) {

    }
}
