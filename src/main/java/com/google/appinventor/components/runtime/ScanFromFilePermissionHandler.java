/*
 * Resumes ScanFromFile for the stored path once the requested permission is granted. On refusal it
 * raises a permission-denied event that names the refused permission.
 */
package com.google.appinventor.components.runtime;

class ScanFromFilePermissionHandler implements PermissionResultHandler {
    final BarcodeRecognizer recognizer;
    final String filePath;

    ScanFromFilePermissionHandler(BarcodeRecognizer recognizer, String filePath) {
        this.recognizer = recognizer;
        this.filePath = filePath;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            // The flag is static, so the grant is recorded for every recognizer before the scan is
            // retried.
            BarcodeRecognizer.permissionGranted = true;
            recognizer.ScanFromFile(filePath);
        } else {
            recognizer.form.dispatchPermissionDeniedEvent(recognizer, "ScanFromFile", permission);
        }
    }
}
