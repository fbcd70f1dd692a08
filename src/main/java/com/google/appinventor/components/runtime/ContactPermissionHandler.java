/*
 * Resumes a ContactPicker click after the contacts permission request, or reports the denial to
 * the form.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;

class ContactPermissionHandler implements PermissionResultHandler {
    final ContactPicker picker;

    ContactPermissionHandler(ContactPicker picker) {
      this.picker = picker;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
      if (granted) {
        // The flag is static, so it is set for every ContactPicker before click() runs again.
        ContactPicker.permissionGranted = true;
        picker.click();
      } else {
        // The denial is always reported for "Click" and READ_CONTACTS, whatever permission string
        // was passed in.
        picker.form.dispatchPermissionDeniedEvent(picker, "Click",
            Manifest.permission.READ_CONTACTS);
      }
    }
  }
