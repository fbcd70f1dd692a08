/*
 * Carries a failure message to the callback held by an ImageDownloadCallback.
 */
package com.google.appinventor.components.runtime;

/**
 * Passes an image load failure to the wrapped callback on the UI thread.
 */
class ImageDownloadFailureRunnable implements Runnable {
  final ImageDownloadCallback holder;
  final String message;

  ImageDownloadFailureRunnable(ImageDownloadCallback holder, String message) {
    this.holder = holder;
    this.message = message;
  }

  @Override
  public void run() {
    // The message is passed unchanged to onFailure.
    holder.callback.onFailure(message);
  }
}
