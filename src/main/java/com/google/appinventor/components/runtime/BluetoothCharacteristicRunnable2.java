/*
 * Hands the values received for a GATT characteristic to the owning connection callback's
 * receiver, identified by the service UUID and characteristic UUID as strings, on whichever thread
 * runs this.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class BluetoothCharacteristicRunnable2 implements Runnable {
  final BluetoothLE.BleController.GattConnectionCallback owner;
  final BluetoothGattCharacteristic characteristic;
  final List values;

  BluetoothCharacteristicRunnable2(BluetoothLE.BleController.GattConnectionCallback owner, BluetoothGattCharacteristic characteristic, List values) {
    this.owner = owner;
    this.characteristic = characteristic;
    this.values = values;
  }

  public void run() {
    owner.receiver.onReceive(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), values);
  }
}
