package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;

class BluetoothConnectPermissionHandler
  implements PermissionResultHandler
{
  final BluetoothClient owner;
  final String address;
  final String uuid;
  final String name;

  BluetoothConnectPermissionHandler(BluetoothClient paramBluetoothClient, String paramString1, String paramString2, String paramString3)
  {
    this.owner = paramBluetoothClient;
    this.address = paramString1;
    this.uuid = paramString2;
    this.name = paramString3;
  }

  @Override
  public void HandlePermissionResponse(String paramString, boolean paramBoolean)
  {
    // Unlike the other handlers, the flag here belongs to this client rather than being static.
    // Denial throws instead of dispatching an event.
    if (paramBoolean) {
      this.owner.havePermission = true;
      this.owner.connect(this.address, this.uuid, this.name);
    }
    else {
      throw new PermissionException(paramString);
    }
  }
}
