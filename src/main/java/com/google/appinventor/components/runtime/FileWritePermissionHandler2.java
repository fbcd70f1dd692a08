/*
 * Keeps the arguments of a save so it can be retried after the permission result. On a grant it
 * sets both static read and write flags on File and then calls saveFile with the stored values. On
 * a denial it dispatches a permission-denied event under the stored event name instead of
 * throwing.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FileWritePermissionHandler2
  implements PermissionResultHandler
{
  final File owner;
  final String path;
  final boolean append;
  final String eventName;
  final boolean binary;
  final YailProcedure callback;

  FileWritePermissionHandler2(File owner, String path, boolean append, String eventName, boolean binary, YailProcedure callback)
  {
    this.owner = owner;
    this.path = path;
    this.append = append;
    this.eventName = eventName;
    this.binary = binary;
    this.callback = callback;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted)
  {
    if (granted) {
      File.haveReadPermission = File.haveWritePermission = true;
      this.owner.saveFile(this.path, this.append, this.eventName, this.binary, this.callback);
    }
    else {
      this.owner.form.dispatchPermissionDeniedEvent(this.owner, this.eventName, permission);
    }
  }
}
