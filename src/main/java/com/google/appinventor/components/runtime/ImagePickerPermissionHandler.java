/*
 * Handles the answer to the image picker's permission request. On grant it sets the shared static
 * havePermission flag and repeats the click; otherwise it raises a permission-denied event naming
 * Click.
 */
package com.google.appinventor.components.runtime;

class ImagePickerPermissionHandler implements PermissionResultHandler {
  ImagePickerPermissionHandler(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      ImagePicker.havePermission = true;
      picker.click();
    } else {
      picker.form.dispatchPermissionDeniedEvent(picker, "Click", permission);
    }
  }

  final ImagePicker picker;
}
