/*
 * Holds the arguments of a pending file write until the permission answer arrives, then either
 * performs that write with the same arguments or raises a permission-denied event.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Handler for the write external storage permission request of the File component
 */
class FileWritePermissionHandler implements PermissionResultHandler{
  final File targetFile;
  final String fileName;
  final String contents;
  final boolean append;
  final YailProcedure procedure;
  final String eventName;

  FileWritePermissionHandler(File targetFile, String fileName, String contents,
                             boolean append, YailProcedure procedure, String eventName) {
    this.targetFile = targetFile;
    this.fileName = fileName;
    this.contents = contents;
    this.append = append;
    this.procedure = procedure;
    this.eventName = eventName;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      // Both flags are static, so once granted the access state is shared by every File instance,
      // and read access is marked along with write access.
      File.hasWriteAccess = File.hasReadAccess = true;
      targetFile.writeFile(fileName, contents, append, procedure ,eventName);
    } else {
      // The event always names the write-storage permission, whatever permission string was
      // received.
      targetFile.form.dispatchPermissionDeniedEvent(targetFile, eventName, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }
}
