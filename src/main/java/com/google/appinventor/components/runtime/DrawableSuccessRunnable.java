/*
 * Delivers a decoded image drawable to the wrapped callback's onSuccess; ImageDownloadCallback
 * posts it to the UI thread after building the drawable.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;

class DrawableSuccessRunnable implements Runnable {
    final Drawable drawable;
    final ImageDownloadCallback holder;

    DrawableSuccessRunnable(ImageDownloadCallback holder, Drawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.holder.callback.onSuccess(this.drawable);
    }
}
