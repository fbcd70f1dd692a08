/*
 * Makes every successful result reach the delegate as a BitmapDrawable. Results that already are
 * one pass straight through. Other drawables are drawn into a bitmap by DrawableUtils.toBitmap and
 * wrapped using the form's resources. Failure messages are forwarded to the delegate unchanged.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

public final class BitmapCallbackWrapper implements AsyncCallbackPair {
    final AsyncCallbackPair delegate;
    final Form form;

    public BitmapCallbackWrapper(AsyncCallbackPair delegate, Form form) {
        this.delegate = delegate;
        this.form = form;
    }

    public void deliverDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            delegate.onSuccess(drawable);
        } else {
            delegate.onSuccess( new BitmapDrawable(form.getResources(), DrawableUtils.toBitmap(drawable)));
        }
    }

    @Override
    public void onFailure(String message) {
        delegate.onFailure(message);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if an asynchronous result is not a Drawable, so
        // success results must always be drawables.
        deliverDrawable((Drawable)result);
    }
}
