/*
 * Orders Bluetooth devices by the RSSI values the controller recorded for them, so the strongest
 * signal comes first.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothDevice;

import java.util.Comparator;

class RssiComparator implements Comparator {
  final BluetoothLE.BleController controller;

  RssiComparator(BluetoothLE.BleController controller) {
    this.controller = controller;
  }

  public int compare(Object object, Object object2) {
    return compareRssi((BluetoothDevice) object, (BluetoothDevice) object2);
  }

  public int compareRssi(BluetoothDevice bluetoothDevice, BluetoothDevice bluetoothDevice2) {
    int secondRssi = this.controller.deviceRssi.get(bluetoothDevice2);
    int firstRssi = this.controller.deviceRssi.get(bluetoothDevice);
    // The second value minus the first gives descending order. For -40 against -70, -70 minus -40
    // is -30, so the -40 device sorts first.
    return secondRssi - firstRssi;
  }
}
