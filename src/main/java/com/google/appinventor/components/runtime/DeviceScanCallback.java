package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Scan callback that connects to the first device the filter accepts.
 */
class DeviceScanCallback extends ScanCallback {
    final StartScanTask scanner;

    DeviceScanCallback(StartScanTask scanTask) {
        this.scanner = scanTask;
    }

    @Override
    public void onScanFailed(int errorCode) {
        // 1: a scan is already running, so scanning stays on
        if (errorCode != 1) {
            this.scanner.connection.scanning = false;
        }
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result != null) {
            BluetoothDevice device = result.getDevice();
            // The device name can be null, so the filter has to accept a null name.
            if (this.scanner.filter.accept(device.getName(), device.getAddress())) {
                // Scanning stops before the connection starts, so a later match cannot open a
                // second connection.
                this.scanner.connection.bleScanner.stopScan(this);
                this.scanner.connection.scanning = false;
                this.scanner.connection.gatt = device.connectGatt(this.scanner.connection.context, this.scanner.connection.autoConnect, this.scanner.connection.gattCallback);
                if (this.scanner.connection.gatt == null) {
                    // Without a GATT object there is nothing to discover, so the failure is
                    // reported and discovery is skipped.
                    this.scanner.connection.component.ConnectionFailed("连接失败，无法获得 GATT 对象");
                } else {
                    this.scanner.connection.discoverServices();
                }
            }
        }
    }
}
