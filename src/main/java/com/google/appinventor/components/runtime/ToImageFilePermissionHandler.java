package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class ToImageFilePermissionHandler implements PermissionResultHandler {
    final YailProcedure callback;
    final ArrangementBase base;
    final String filePath;

    ToImageFilePermissionHandler(ArrangementBase base, String str, YailProcedure yailProcedure) {
        this.base = base;
        this.filePath = str;
        this.callback = yailProcedure;
    }

    @Override
    public void HandlePermissionResponse(String str, boolean z) {
        // On grant, retries with the same path and callback; on denial, reports the permission
        // name received.
        if (z) {
            this.base.ToImageFile(this.filePath, this.callback);
        } else {
            this.base.form.dispatchPermissionDeniedEvent(this.base, "ToImageFile", str);
        }
    }
}
