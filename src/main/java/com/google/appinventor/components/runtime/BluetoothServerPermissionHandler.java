/*
 * Receives the outcome of a permission request made for the Bluetooth server and, if granted,
 * records that and calls accept again with the saved function name, name and uuid.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;

/**
* This handler checks whether the right permission was granted or not
*/
class BluetoothServerPermissionHandler implements PermissionResultHandler {

  final BluetoothServer server;
  final String functionName;
  final String name;
  final String uuid;

  BluetoothServerPermissionHandler(BluetoothServer server, String functionName, String name, String uuid) {
    this.server = server;
    this.functionName = functionName;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    // A denial throws instead of raising an error event, so accept is never reached.
    if(!granted) throw new PermissionException(permission);
    server.havePermission = true;
    server.accept(functionName, name, uuid);
  }
}
