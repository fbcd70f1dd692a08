/*
 * Resumes an arrangement's ToImageFile call once a permission request returns. A grant repeats the
 * call with the saved file path and callback. A denial raises a permission-denied event naming
 * ToImageFile and the permission that was asked for.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class ToImageFilePermissionHandler implements PermissionResultHandler {
    final YailProcedure callback;
    final ArrangementBase base;
    final String filePath;

    ToImageFilePermissionHandler(ArrangementBase base, String filePath, YailProcedure callback) {
        this.base = base;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            this.base.ToImageFile(this.filePath, this.callback);
        } else {
            this.base.form.dispatchPermissionDeniedEvent(this.base, "ToImageFile", permission);
        }
    }
}
