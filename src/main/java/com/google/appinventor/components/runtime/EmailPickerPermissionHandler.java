/*
 * Handles the permission answer for an email picker: if granted, the picker's adapter is attached
 * to its autocomplete text view; if denied, a permission-denied event for Initialize is dispatched
 * through the form.
 */
package com.google.appinventor.components.runtime;

import android.widget.AutoCompleteTextView;

class EmailPickerPermissionHandler implements PermissionResultHandler {
    final EmailPicker picker;

    EmailPickerPermissionHandler(EmailPicker picker) {
        this.picker = picker;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            ((AutoCompleteTextView) this.picker.view).setAdapter(this.picker.adapter);
        } else {
            this.picker.form.dispatchPermissionDeniedEvent(this.picker, "Initialize", permission);
        }
    }
}
