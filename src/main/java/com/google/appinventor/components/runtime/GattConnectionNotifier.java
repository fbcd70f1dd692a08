/*
 * Runnable that hands a connected GATT client to the controller's connection callback, so the
 * callback can be deferred by posting this object.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGatt;

class GattConnectionNotifier implements Runnable {
  final BluetoothLE.BleController.GattConnectionCallback callback;
  final BluetoothGatt gatt;

  GattConnectionNotifier(BluetoothLE.BleController.GattConnectionCallback callback, BluetoothGatt gatt) {
    this.callback = callback;
    this.gatt = gatt;
  }

  @Override
  public void run() {
    callback.onGattConnected(gatt);
  }
}
