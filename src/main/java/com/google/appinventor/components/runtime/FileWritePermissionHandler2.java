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

  FileWritePermissionHandler2(File paramFile, String paramString1, boolean paramBoolean1, String paramString2, boolean paramBoolean2, YailProcedure paramYailProcedure)
  {
    this.owner = paramFile;
    this.path = paramString1;
    this.append = paramBoolean1;
    this.eventName = paramString2;
    this.binary = paramBoolean2;
    this.callback = paramYailProcedure;
  }

  @Override
  public void HandlePermissionResponse(String paramString, boolean paramBoolean)
  {
    if (paramBoolean) {
      // A grant marks both read and write permission. The save is then retried with the arguments
      // captured at construction.
      File.haveReadPermission = File.haveWritePermission = true;
      this.owner.saveFile(this.path, this.append, this.eventName, this.binary, this.callback);
    }
    else {
      // On denial, the event carries the original event name and the permission named in the
      // response.
      this.owner.form.dispatchPermissionDeniedEvent(this.owner, this.eventName, paramString);
    }
  }
}
