/*
 * Holds the arguments of a file save that was waiting on a permission request and resumes the save
 * with the answer. On grant it retries saveFileContents with the same path, data, append flag,
 * mode, procedure and function name. On denial it raises a permission-denied event named by
 * functionName.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FilePermissionHandler implements PermissionResultHandler
{
    final File file;
    final String path;
    final byte[] data;
    final boolean append;
    final int mode;
    final YailProcedure procedure;
    final String functionName;
    
    FilePermissionHandler(final File file, final String path, final byte[] data, final boolean append, final int mode, final YailProcedure procedure, final String functionName) {
        this.file = file;
        this.path = path;
        this.data = data;
        this.append = append;
        this.mode = mode;
        this.procedure = procedure;
        this.functionName = functionName;
    }
    
    @Override
    public void HandlePermissionResponse(final String permission, final boolean granted) {
        if (granted) {
            // Both flags are static, so the grant is recorded for every File instance and not only
            // this one.
            File.readPermissionGranted = File.writePermissionGranted = true;
            this.file.saveFileContents(this.path, this.data, this.append, this.mode, this.procedure, this.functionName);
        }
        else {
            this.file.form.dispatchPermissionDeniedEvent(this.file, this.functionName, permission);
        }
    }
}
