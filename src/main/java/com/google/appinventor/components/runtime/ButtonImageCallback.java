package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

/**
 * Receives the outcome of an asynchronous background-image load for a button. On success the
 * result is cast to Drawable and stored; on failure the error is logged with the image path and
 * the stored drawable is cleared. Both paths then refresh the button's appearance.
 */
class ButtonImageCallback implements AsyncCallbackPair
{
    final ButtonBase button;
    
    ButtonImageCallback(final ButtonBase button) {
        this.button = button;
    }
    
    public void applyDrawable(final Drawable drawable) {
        this.button.backgroundImageDrawable = drawable;
        this.button.updateAppearance();
    }
    
    @Override
    public void onFailure(final String message) {
        RuntimeLog.error(this.button.getClass().getSimpleName(), "Unable to load " + this.button.imagePath + "\t" + message);
        this.button.backgroundImageDrawable = null;
        this.button.updateAppearance();
    }
    
    @Override
    public void onSuccess(final Object result) {
        // The result must be a Drawable; any other type throws ClassCastException before the
        // button is touched.
        this.applyDrawable((Drawable)result);
    }
}
