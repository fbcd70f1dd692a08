/*
 * Runnable that, when run, asks the stored BluetoothLE component to scan for the device it was
 * given at construction.
 */
package com.google.appinventor.components.runtime;

class BluetoothScanTask implements Runnable { BluetoothScanTask(BluetoothLE ble, BluetoothLE.BLEDevice bleDevice) { this.bluetooth = ble; this.device = bleDevice; } @Override public void run() { bluetooth.ScanForDevice(device); } final BluetoothLE bluetooth; final BluetoothLE.BLEDevice device; }
