/*
 * Pairs a Picture with its bounds and an optional scaled bounds rectangle, which stays null until
 * setScaledBounds is called; only the picture has a getter.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Picture;
import android.graphics.RectF;

public class PictureWithBounds {
    private Picture picture;
    private RectF bounds;

    private RectF scaledBounds = null;

    PictureWithBounds(Picture picture, RectF bounds) {
        this.picture = picture;
        this.bounds = bounds;
    }

    public Picture getPicture() {
        return picture;
    }

    void setScaledBounds(RectF scaledBounds) {
        this.scaledBounds = scaledBounds;
    }
}
