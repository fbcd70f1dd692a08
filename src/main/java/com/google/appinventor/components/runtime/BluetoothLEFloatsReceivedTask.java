package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Raises FloatsReceived with the service UUID and characteristic UUID of the operation's
 * characteristic, both as strings, plus the values.
 */
class BluetoothLEFloatsReceivedTask implements Runnable {
  final BluetoothLE.BluetoothLEInternal.FloatsReadOperation operation;

  final YailList values;

  BluetoothLEFloatsReceivedTask(BluetoothLE.BluetoothLEInternal.FloatsReadOperation operation, YailList values) {
    this.operation = operation;
    this.values = values;
  }

  @Override
  public void run() {
    operation.owner.outer.FloatsReceived(operation.characteristic.getService().getUuid().toString(),
        operation.characteristic.getUuid().toString(), values);
  }
}
