/*
 * Keeps the arguments of a Bluetooth connect call so the call can be made again once the
 * permission is answered. On a grant it sets the owner's havePermission flag before it calls
 * connect again. On a denial it throws a PermissionException naming the permission.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;

class BluetoothConnectPermissionHandler
  implements PermissionResultHandler
{
  final BluetoothClient owner;
  final String address;
  final String uuid;
  final String functionName;

  BluetoothConnectPermissionHandler(BluetoothClient owner, String address, String uuid, String functionName)
  {
    this.owner = owner;
    this.address = address;
    this.uuid = uuid;
    this.functionName = functionName;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted)
  {
    if (granted) {
      this.owner.havePermission = true;
      this.owner.connect(this.address, this.uuid, this.functionName);
    }
    else {
      throw new PermissionException(permission);
    }
  }
}
