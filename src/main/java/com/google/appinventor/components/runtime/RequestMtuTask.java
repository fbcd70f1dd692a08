/*
 * Queued controller task that asks the GATT connection for a new MTU.
 */
package com.google.appinventor.components.runtime;

class RequestMtuTask extends BluetoothLE.BleController.BleTask
{
  final BluetoothLE.BleController owner;
  final int mtu;

  RequestMtuTask(BluetoothLE.BleController controller, String name, int mtu)
  {
    // Qualified super call needed because BleTask is an inner class of the controller.
    controller.super(name);
    this.owner = controller;
    this.mtu = mtu;
  }

  @Override
  public Void execute() {
    // Without a connection the task does nothing; it returns null either way.
    if (this.owner.gatt != null)
      this.owner.gatt.requestMtu(this.mtu);
    return null;
  }
}
