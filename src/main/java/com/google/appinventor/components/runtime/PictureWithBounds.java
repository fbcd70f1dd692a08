package com.google.appinventor.components.runtime;

import android.graphics.Picture;
import android.graphics.RectF;

public class PictureWithBounds {
    private Picture picture;
    private RectF bounds;

    /**
     * Stays null until setScaledBounds is called.
     */
    private RectF scaledBounds = null;

    PictureWithBounds(Picture picture, RectF rectF) {
        this.picture = picture;
        this.bounds = rectF;
    }

    public Picture getPicture() {
        return picture;
    }

    void setScaledBounds(RectF rectF) {
        scaledBounds = rectF;
    }
}
