package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;

/**
* This handler checks whether the right permission was granted or not
*/
class BluetoothServerPermissionHandler implements PermissionResultHandler {

  final BluetoothServer server;
  final String permissionName;
  final String functionName;
  final String address;

  BluetoothServerPermissionHandler(BluetoothServer server, String symbol, String functionName, String address) {
    this.server = server;
    this.permissionName = symbol;
    this.functionName = functionName;
    this.address = address;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    // A denial throws instead of reporting an event, so havePermission stays unchanged and accept
    // is never reached.
    if(!granted) throw new PermissionException(permission);
    server.havePermission = true;
    // Retries accept with the original arguments now that permission is held.
    server.accept(permissionName, functionName, address);
  }
}
