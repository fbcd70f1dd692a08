/*
 * Runnable that, when run, calls Connect on the stored BluetoothLE component with the device index
 * captured at construction.
 */
package com.google.appinventor.components.runtime;

class BluetoothConnectTask implements Runnable { BluetoothConnectTask(BluetoothLE ble, int deviceIndex) { this.bluetooth = ble; this.deviceIndex = deviceIndex; } @Override public void run() { bluetooth.Connect(deviceIndex); } final BluetoothLE bluetooth; final int deviceIndex; }
