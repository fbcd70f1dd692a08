/*
 * Holds the arguments of a ToImageFile call that had to wait for a permission, so that call can be
 * replayed once the user answers.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FormToImageFilePermissionHandler implements PermissionResultHandler {
  final Form form;
  final YailProcedure callback;
  final String path;

  /**
   * The path and procedure are stored as given and passed back unchanged on a granted retry.
   */
  FormToImageFilePermissionHandler(Form form, String path, YailProcedure procedure) {
    this.form = form;
    this.path = path;
    this.callback = procedure;
  }

  /**
   * On grant, this retries ToImageFile with the saved path and callback. On denial, it reports the
   * refused permission with the form as the component.
   */
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      this.form.ToImageFile(this.path, this.callback);
    } else {
      this.form.dispatchPermissionDeniedEvent(this.form, "ToImageFile", permission);
    }
  }
}
