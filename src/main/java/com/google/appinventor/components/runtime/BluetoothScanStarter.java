/*
 * Runnable that starts a Bluetooth LE scan on the given component when it is run.
 */
package com.google.appinventor.components.runtime;

class BluetoothScanStarter implements Runnable {
  final BluetoothLE bluetooth;

  BluetoothScanStarter(BluetoothLE bluetooth) {
    this.bluetooth = bluetooth;
  }

  @Override
  public void run() {
    bluetooth.StartScanning();
  }
}
