package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Runnable that forwards a finished BLE write to the BluetoothLE component's BytesWritten event.
 * It passes the service and characteristic UUIDs as strings, plus the written bytes.
 */
class BytesWrittenTask implements Runnable {
  final BluetoothLE.BleController.BytesWriteOperation owner;
  final YailList bytesWritten;
  
  BytesWrittenTask(BluetoothLE.BleController.BytesWriteOperation owner, YailList bytesWritten) {
    this.owner = owner;
    this.bytesWritten = bytesWritten;
  }
  
  @Override
  public void run() {
    owner.controller.bluetooth.BytesWritten(owner.characteristic.getService().getUuid().toString(),
        owner.characteristic.getUuid().toString(), bytesWritten);
  }
}
