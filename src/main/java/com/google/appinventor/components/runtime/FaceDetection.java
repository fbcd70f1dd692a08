package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.YailList;

public class FaceDetection extends AndroidNonvisibleComponent {

    /**
     * Defaults to 5. MaxFaces stores any int without a range check, including zero or negative
     * values.
     */
    private int maxFaces = 5;

    public FaceDetection(ComponentContainer componentContainer) {
        super(componentContainer.$form());
    }

    @SimpleFunction
    public native void DetectFaces(Object image);

    /**
     * Each call starts its own FaceDetectionThread, so this method returns before detection
     * finishes.
     */
    private void startDetection(Bitmap bitmap, int mode, int maxResults, int maxFace) {
        new FaceDetectionThread(this, bitmap, mode, maxResults, maxFace).start();
    }

    @SimpleProperty
    @DesignerProperty
    public void MaxFaces(int maxFace) {
        this.maxFaces = maxFace;
    }

    @SimpleEvent
    public void OnFaceDetection(YailList mapsList) {
        EventDispatcher.dispatchEvent(this, "OnFaceDetection", mapsList);
    }

}
