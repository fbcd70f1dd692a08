package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

class CamcorderPermissionRequest extends BulkPermissionRequest
{
  final Camcorder owner;

  CamcorderPermissionRequest(Camcorder paramCamcorder, Component paramComponent, String paramString, String... paramArrayOfString)
  {
    super(paramComponent, paramString, paramArrayOfString);
    this.owner = paramCamcorder;
  }

  @Override
  public void onGranted()
  {
    // The shared static flag is set first, then RecordVideo is retried.
    Camcorder.havePermission = true;
    this.owner.RecordVideo();
  }
}
