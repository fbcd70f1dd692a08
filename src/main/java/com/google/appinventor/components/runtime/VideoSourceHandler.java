/*
 * Handles a permission result for a video source. On grant it calls Source again with the saved
 * text, and on denial it dispatches a denied event named Source.
 */
package com.google.appinventor.components.runtime;

class VideoSourceHandler implements PermissionResultHandler {
  final VideoPlayer videoPlayer;
  final String text;

  VideoSourceHandler(VideoPlayer videoPlayer, String text) {
    this.videoPlayer = videoPlayer;
    this.text = text;
  }

  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.videoPlayer.Source(this.text);
    } else {
      this.videoPlayer.form.dispatchPermissionDeniedEvent(this.videoPlayer, "Source", permission);
    }
  }
}
