/*
 * Finds faces in an image given as an Image or Canvas component, a Bitmap or a media path, and
 * reports them as a list through OnFaceDetection. DetectFaces turns the input into a Bitmap and
 * starts a detection thread with orientation 0, a minimum face of 0 and the MaxFaces limit. When
 * no Bitmap results, it reports an empty list at once on the calling thread.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.IOException;

public class FaceDetection extends AndroidNonvisibleComponent {

    /**
     * Face limit passed to each detection; it starts at 5, and MaxFaces stores any value exactly
     * as given.
     */
    private int maxFaces = 5;

    public FaceDetection(ComponentContainer componentContainer) {
        super(componentContainer.$form());
    }

    @SimpleFunction
    public void DetectFaces(Object image) {
        // An Image or Canvas component, a Bitmap or a media path. Anything unreadable finds no
        // faces.
        Bitmap bitmap = null;
        if (image instanceof Image) {
            bitmap = ((Image) image).ToBitmap();
        } else if (image instanceof Canvas) {
            bitmap = ((Canvas) image).ToBitmap();
        } else if (image instanceof Bitmap) {
            bitmap = (Bitmap) image;
        } else if (image instanceof String) {
            try {
                byte[] bytes = MediaUtil.readMediaBytes(form, (String) image);
                // decodeByteArray returns null for bytes it cannot decode, which leads to the
                // empty-list path below.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                // no picture, no faces
            }
        }
        if (bitmap == null) {
            OnFaceDetection(YailList.makeEmptyList());
            return;
        }
        startDetection(bitmap, 0, 0, maxFaces);
    }

    private void startDetection(Bitmap bitmap, int orientation, int minFace, int maxFaces) {
        new FaceDetectionThread(this, bitmap, orientation, minFace, maxFaces).start();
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
