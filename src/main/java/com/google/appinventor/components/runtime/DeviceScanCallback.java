/*
 * Scan callback for a search after one specific device. Each result's device name and address go
 * to the task's matcher; on a match the scan is stopped, the scanning flag cleared, and a GATT
 * connection opened with the controller's context, autoConnect setting and gatt callback. A null
 * connection is reported through the component's ConnectionFailed; otherwise service discovery
 * starts.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

class DeviceScanCallback extends ScanCallback {
    final ScanForDeviceTask scanTask;

    DeviceScanCallback(ScanForDeviceTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void onScanFailed(int errorCode) {
        // 1: a scan is already running, so scanning stays on
        if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
            this.scanTask.controller.scanning = false;
        }
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result != null) {
            BluetoothDevice device = result.getDevice();
            if (this.scanTask.matcher.matches(device.getName(), device.getAddress())) {
                // The scan is stopped before connecting so no further results arrive for this
                // search.
                this.scanTask.controller.scanner.stopScan(this);
                this.scanTask.controller.scanning = false;
                this.scanTask.controller.gatt = device.connectGatt(this.scanTask.controller.context, this.scanTask.controller.autoConnect, this.scanTask.controller.gattCallback);
                if (this.scanTask.controller.gatt == null) {
                    // The message reports, in Chinese, that the connection failed because no GATT
                    // object was obtained.
                    this.scanTask.controller.component.ConnectionFailed("连接失败，无法获得 GATT 对象");
                } else {
                    this.scanTask.controller.discoverServices();
                }
            }
        }
    }
}
