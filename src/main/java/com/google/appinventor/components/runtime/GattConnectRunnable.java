/*
 * Pairs a GATT connection callback with its BluetoothGatt, so handleGatt can be invoked later by
 * whatever thread or queue runs this Runnable.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGatt;

class GattConnectRunnable implements Runnable {
  final BluetoothLE.GattManager.GattConnectionCallback callback;
  final BluetoothGatt gatt;

  GattConnectRunnable(BluetoothLE.GattManager.GattConnectionCallback callback, BluetoothGatt gatt) {
    this.callback = callback;
    this.gatt = gatt;
  }

  @Override
  public void run() {
    callback.handleGatt(gatt);
  }
}
