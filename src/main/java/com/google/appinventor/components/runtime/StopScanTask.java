/*
 * Stops an active Bluetooth LE scan, using the holder's scanner and the same scan callback the
 * scan was started with.
 */
package com.google.appinventor.components.runtime;

class StopScanTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;

    StopScanTask(BluetoothLE.BluetoothContextHolder bluetooth, String name) {
        bluetooth.super(name);
        this.bluetooth = bluetooth;
    }

    @Override
    public Object execute() {
        return stopScanning();
    }

    public Void stopScanning() {
        // Without a scanner nothing happens, and isScanning keeps its value.
        if (bluetooth.scanner != null) {
            bluetooth.scanner.stopScan(bluetooth.scanCallback);
            bluetooth.isScanning = false;
        }
        return null;
    }
}
