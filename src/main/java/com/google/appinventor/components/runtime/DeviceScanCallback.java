package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Scan callback that connects to the first device the filter accepts.
 */
class DeviceScanCallback extends ScanCallback {
    final ScanForDeviceTask scanner;

    DeviceScanCallback(ScanForDeviceTask scanTask) {
        this.scanner = scanTask;
    }

    @Override
    public void onScanFailed(int errorCode) {
        // 1: a scan is already running, so scanning stays on
        if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
            this.scanner.controller.scanning = false;
        }
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result != null) {
            BluetoothDevice device = result.getDevice();
            // The device name can be null, so the filter has to accept a null name.
            if (this.scanner.matcher.matches(device.getName(), device.getAddress())) {
                // Scanning stops before the connection starts, so a later match cannot open a
                // second connection.
                this.scanner.controller.scanner.stopScan(this);
                this.scanner.controller.scanning = false;
                this.scanner.controller.gatt = device.connectGatt(this.scanner.controller.context, this.scanner.controller.autoConnect, this.scanner.controller.gattCallback);
                if (this.scanner.controller.gatt == null) {
                    // Without a GATT object there is nothing to discover, so the failure is
                    // reported and discovery is skipped.
                    this.scanner.controller.component.ConnectionFailed("连接失败，无法获得 GATT 对象");
                } else {
                    this.scanner.controller.discoverServices();
                }
            }
        }
    }
}
