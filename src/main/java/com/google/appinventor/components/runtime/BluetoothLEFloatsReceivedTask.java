package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Raises FloatsReceived with the service UUID and characteristic UUID of the callback's
 * characteristic, both as strings, plus the values.
 */
class BluetoothLEFloatsReceivedTask implements Runnable {
  final BluetoothLE.BluetoothLEInternal.FloatsReadOperation callback;

  final YailList values;

  BluetoothLEFloatsReceivedTask(BluetoothLE.BluetoothLEInternal.FloatsReadOperation callback, YailList values) {
    this.callback = callback;
    this.values = values;
  }

  @Override
  public void run() {
    callback.owner.outer.FloatsReceived(callback.characteristic.getService().getUuid().toString(),
        callback.characteristic.getUuid().toString(), values);
  }
}
