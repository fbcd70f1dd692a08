/*
 * Callback pair for an image download that turns the received bytes into a drawable sized for the
 * view and hands it to another callback pair on the UI thread. onSuccess casts the result to
 * bytes, onImageBytes builds the drawable from the stored width, height, scaled flag and path, and
 * each outcome, success or failure, is posted through the form's runOnUiThread.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.MediaUtil;

public final class ImageDownloadCallback implements AsyncCallbackPair {
    final AsyncCallbackPair callback;
    final Form form;
    final String imagePath;
    final boolean scaled;
    final int viewHeight;
    final int viewWidth;

    public ImageDownloadCallback(Form form, int viewWidth, int viewHeight, boolean scaled, String imagePath, AsyncCallbackPair callback) {
        this.form = form;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scaled = scaled;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    public void onImageBytes(byte[] imageBytes) {
        this.form.runOnUiThread(new DrawableSuccessRunnable(this, MediaUtil.getDrawable(this.form, imageBytes, this.viewWidth, this.viewHeight, this.scaled, this.imagePath)));
    }

    @Override
    public void onFailure(String message) {
        this.form.runOnUiThread(new ImageDownloadFailureRunnable(this, message));
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a byte array; anything else fails the cast with ClassCastException.
        onImageBytes((byte[]) result);
    }
}
