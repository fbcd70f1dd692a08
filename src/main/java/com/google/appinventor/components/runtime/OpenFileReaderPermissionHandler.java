/*
 * Resumes a TBSx5 OpenFileReader call after the storage-read permission request returns. On a
 * grant it sets the static TBSx5.externalReadGranted flag and calls OpenFileReader again with the
 * saved path and callback. On a denial it raises a permission-denied event for OpenFileReader and
 * READ_EXTERNAL_STORAGE.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class OpenFileReaderPermissionHandler implements PermissionResultHandler {
    final TBSx5 component;

    OpenFileReaderPermissionHandler(TBSx5 component, String filePath, YailProcedure callback) {
        this.component = component;
        this.filePath = filePath;
        this.callback = callback;
    }

    final YailProcedure callback;

    final String filePath;

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            TBSx5.externalReadGranted = true;
            this.component.OpenFileReader(this.filePath, this.callback);
        } else {
            this.component.form.dispatchPermissionDeniedEvent(this.component, "OpenFileReader", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }
}
