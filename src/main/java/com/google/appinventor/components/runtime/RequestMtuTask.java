package com.google.appinventor.components.runtime;

class RequestMtuTask extends BluetoothLE.BleController.BleTask
{
  final BluetoothLE.BleController owner;
  final int mtu;

  RequestMtuTask(BluetoothLE.BleController paramBleController, String paramString, int paramInt)
  {
    paramBleController.super(paramString);
    this.owner = paramBleController;
    this.mtu = paramInt;
  }

  @Override
  public Void execute() {
    // Without a GATT connection, the MTU request is dropped silently and nothing is reported.
    if (this.owner.gatt != null)
      this.owner.gatt.requestMtu(this.mtu);
    return null;
  }
}
