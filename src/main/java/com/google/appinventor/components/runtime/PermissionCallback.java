/*
 * Resumes a pending file write once the permission answer arrives. On grant, it sets the static
 * File.readPermissionGranted flag and retries writeFile with the captured path, text, append mode,
 * callback and function name. On denial, it raises the form's permission-denied event for
 * READ_EXTERNAL_STORAGE, naming the blocked function.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class PermissionCallback implements PermissionResultHandler {
    final File file;
    final String path;
    final String text;
    final boolean append;
    final YailProcedure callback;
    final String functionName;

    PermissionCallback(File file, String path, String text, boolean append, YailProcedure callback, String functionName) {
        this.file = file;
        this.path = path;
        this.text = text;
        this.append = append;
        this.callback = callback;
        this.functionName = functionName;
    }

    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            File.readPermissionGranted = true;
            file.writeFile(path, text, append, callback, functionName);
        } else {
            file.form.dispatchPermissionDeniedEvent(file, functionName, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }
}
