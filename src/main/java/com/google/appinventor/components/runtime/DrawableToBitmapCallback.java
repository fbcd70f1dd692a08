/*
 * Adapts loaded media for a wrapped callback. Failure messages pass straight through, and every
 * success reaches the wrapped callback as a BitmapDrawable.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

public final class DrawableToBitmapCallback implements AsyncCallbackPair {
    final AsyncCallbackPair callback;
    final Form form;

    public DrawableToBitmapCallback(AsyncCallbackPair callback, Form form) {
        this.callback = callback;
        this.form = form;
    }

    @Override
    public void onFailure(String message) {
        this.callback.onFailure(message);
    }

    public void onDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.callback.onSuccess(drawable);
        } else {
            // Any other kind of drawable is rendered to a bitmap by DrawableUtils.toBitmap. It is
            // then wrapped with the form's resources, so the new drawable takes the display
            // density from them.
            this.callback.onSuccess(new BitmapDrawable(this.form.getResources(), DrawableUtils.toBitmap(drawable)));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Throws ClassCastException if the result is not a Drawable.
        onDrawable((Drawable) result);
    }
}
