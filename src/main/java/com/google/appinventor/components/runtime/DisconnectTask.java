/*
 * A BLE controller task that, when called, disconnects the GATT connection stored for one address
 * and removes that entry from the controller's connectedGatts map.
 */
package com.google.appinventor.components.runtime;

class DisconnectTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController controller;
  final String address;

  DisconnectTask(BluetoothLE.BleController controller, String name, String address) {
    // BleTask is an inner class of BleController, so the qualified super call binds this task to
    // the given controller.
    controller.super(name);
    this.controller = controller;
    this.address = address;
  }

  public Object call() {
    return disconnectAddress();
  }

  public Void disconnectAddress() {
    // An address with no entry does nothing, and the task still returns null.
    if (this.controller.connectedGatts.containsKey(this.address)) {
      this.controller.connectedGatts.get(this.address).disconnect();
      this.controller.connectedGatts.remove(this.address);
      RuntimeLog.info("BluetoothLEint", "断开连接");
    }
    return null;
  }
}
