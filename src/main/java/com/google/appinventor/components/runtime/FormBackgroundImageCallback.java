/*
 * Applies an asynchronously loaded background image to the form and refreshes its background; a
 * failed load is logged with the image path and applies null instead.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class FormBackgroundImageCallback implements AsyncCallbackPair<Drawable> {
  final Form form;

  FormBackgroundImageCallback(Form form) {
    this.form = form;
  }

  public void applyDrawable(Drawable drawable) {
    this.form.backgroundDrawable = drawable;
    this.form.updateBackground();
  }

  @Override
  public void onFailure(String message) {
    RuntimeLog.error("Form", "Unable to load " + this.form.backgroundImagePath + "\t" + message);
    // Passing null still runs updateBackground, so any previously set drawable is replaced.
    applyDrawable(null);
  }

  @Override
  public void onSuccess(Drawable result) {
    applyDrawable(result);
  }
}
