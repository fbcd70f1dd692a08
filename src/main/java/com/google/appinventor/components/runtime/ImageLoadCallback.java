package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

class ImageLoadCallback implements AsyncCallbackPair<Drawable> {
  final ArrangementBase arrangement;

  ImageLoadCallback(ArrangementBase arrangementBase) {
    this.arrangement = arrangementBase;
  }

  public void onSuccess(Drawable drawable) {
    this.arrangement.backgroundDrawable = drawable;
    this.arrangement.updateBackground();
  }

  /**
   * Clearing the drawable on failure drops any earlier image. Both paths call updateBackground, so
   * the arrangement always redraws.
   */
  public void onFailure(String message) {
    RuntimeLog.error(this.arrangement.getClass().getSimpleName(), "Unable to load " + this.arrangement.backgroundImage + "\t" + message);
    this.arrangement.backgroundDrawable = null;
    this.arrangement.updateBackground();
  }
}
