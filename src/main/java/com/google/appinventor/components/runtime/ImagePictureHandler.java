package com.google.appinventor.components.runtime;

class ImagePictureHandler implements PermissionResultHandler {
  final Image image;
  final String text;

  ImagePictureHandler(Image image, String text) {
    this.image = image;
    this.text = text;
  }

  /**
   * On grant, retries Picture with the saved text. On denial, raises the denied event under
   * "Picture".
   */
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.image.Picture(this.text);
    } else {
      this.image.form.dispatchPermissionDeniedEvent(this.image, "Picture", permission);
    }
  }
}
