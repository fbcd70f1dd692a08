/*
 * Routes the answer to the form's RequestPermission call: a grant raises PermissionGranted, and a
 * denial raises PermissionDenied.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;

/*
 * Handler implementation for RequestPermission call
 */
class FormPermissionHandler implements PermissionResultHandler {
  final Form form;

  FormPermissionHandler(Form form) {
    this.form = form;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    // The generic error event is dispatched only when PermissionDenied returns false, with the
    // permission passed through Form.formatPermission.
    if(granted) this.form.PermissionGranted(permission);
    else if(!this.form.PermissionDenied(this.form, "RequestPermission", permission))
      this.form.dispatchErrorOccurredEvent(this.form, "RequestPermission", ErrorMessages.ERROR_PERMISSION_DENIED, Form.formatPermission(permission));
  }
}
