/*
 * Relays one BLE scan result to the scan callback's controller. It first marks that a result
 * arrived, then passes on the device and its RSSI.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.ScanResult;

class DeviceFoundRunnable implements Runnable
{
    final BleScanCallback callback;
    final ScanResult result;
    
    DeviceFoundRunnable(final BleScanCallback callback, final ScanResult result) {
        this.callback = callback;
        this.result = result;
    }
    
    @Override
    public void run() {
        this.callback.controller.scanResultReceived = true;
        this.callback.controller.onDeviceFound(this.result.getDevice(), this.result.getRssi());
    }
}
