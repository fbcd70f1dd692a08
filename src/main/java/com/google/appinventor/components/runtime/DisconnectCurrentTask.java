/*
 * A BleTask that, when called, marks the controller as closing and disconnects its current GATT
 * connection. It always returns null, and with no connection it does nothing.
 */
package com.google.appinventor.components.runtime;

class DisconnectCurrentTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController controller;

  DisconnectCurrentTask(BluetoothLE.BleController controller, String name) {
    // The qualified super call binds this task to the given controller.
    controller.super(name);
    this.controller = controller;
  }

  @Override
  public Object call() {
    return disconnect();
  }

  public Void disconnect() {
    if (this.controller.connection != null) {
      // The flag is set before disconnect is called, so the GATT callback closes instead of
      // reconnecting; without a connection nothing changes.
      this.controller.closing = true;
      this.controller.connection.disconnect();
    }
    return null;
  }
}
