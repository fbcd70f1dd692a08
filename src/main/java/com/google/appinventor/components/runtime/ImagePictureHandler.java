package com.google.appinventor.components.runtime;

class ImagePictureHandler implements PermissionResultHandler {
  final Image image;
  final String path;

  ImagePictureHandler(Image image, String path) {
    this.image = image;
    this.path = path;
  }

  /**
   * On grant, retries Picture with the saved path. On denial, raises the denied event under
   * "Picture".
   */
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.image.Picture(this.path);
    } else {
      this.image.form.dispatchPermissionDeniedEvent(this.image, "Picture", permission);
    }
  }
}
