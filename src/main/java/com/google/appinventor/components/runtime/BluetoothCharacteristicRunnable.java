/*
 * When run, delivers values read from a GATT characteristic to the connection callback's data
 * listener, identifying them by UUID strings.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class BluetoothCharacteristicRunnable implements Runnable {
  final BluetoothGattCharacteristic characteristic;
  final BluetoothLE.Connection.GattConnectionCallback callback;
  final List values;

  BluetoothCharacteristicRunnable( BluetoothLE.Connection.GattConnectionCallback callback, BluetoothGattCharacteristic bluetoothGattCharacteristic,  List values) {
    this.callback = callback;
    this.characteristic = bluetoothGattCharacteristic;
    this.values = values;
  }

  public void run() {
    // The service's UUID string comes first and the characteristic's UUID string second, and the
    // stored values list is passed as the same object.
    this.callback.dataListener.onReceive(this.characteristic.getService().getUuid().toString(), this.characteristic.getUuid().toString(), this.values);
  }
}
