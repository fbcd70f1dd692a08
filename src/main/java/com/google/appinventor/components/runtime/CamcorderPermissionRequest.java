/*
 * Called when the bulk permission request is granted: it sets the shared static Camcorder flag and
 * then starts RecordVideo again on the owning camcorder.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

class CamcorderPermissionRequest extends BulkPermissionRequest
{
  final Camcorder owner;

  CamcorderPermissionRequest(Camcorder camcorder, Component component, String methodName, String... permissions)
  {
    super(component, methodName, permissions);
    this.owner = camcorder;
  }

  @Override
  public void onGranted()
  {
    Camcorder.havePermission = true;
    this.owner.RecordVideo();
  }
}
