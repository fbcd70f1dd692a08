/*
 * Receives BLE scan callbacks for a controller's general scan. Each result that carries a device
 * is wrapped in a DeviceFoundRunnable and posted to the controller's handler, so it is processed
 * on that handler's thread; a failed scan clears the controller's scanning flag.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

class BleScanCallback extends ScanCallback {
    final BluetoothLE.BleController controller;

    BleScanCallback(BluetoothLE.BleController controller) {
        this.controller = controller;
    }

    @Override
    public void onBatchScanResults(List results) {
        // Batch results are not processed here; only single results reach the controller.
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        // 1: a scan is already running, so scanning stays on
        if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
            this.controller.scanning = false;
        }
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result != null && result.getDevice() != null) {
            this.controller.handler.post(new DeviceFoundRunnable(this, result));
        }
    }
}
