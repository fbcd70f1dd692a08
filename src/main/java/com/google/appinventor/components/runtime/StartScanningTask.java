/*
 * Starts an unfiltered, low-latency Bluetooth LE scan that reports to the controller's shared
 * scanCallback, after clearing the previous results. It runs through call, which returns
 * startScanning's null; without an adapter or scanner it returns quietly, and on success it logs
 * that the search began.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;

class StartScanningTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController controller;

  StartScanningTask(BluetoothLE.BleController controller, String name) {
    // Qualified superclass constructor call, making controller the enclosing instance of the inner
    // BleTask.
    controller.super(name);
    this.controller = controller;
  }

  public Object call() {
    return startScanning();
  }

  public Void startScanning() {
    // foundDevices and deviceRssi are cleared together, and only when foundDevices has entries.
    if (!this.controller.foundDevices.isEmpty()) {
      this.controller.foundDevices.clear();
      this.controller.deviceRssi.clear();
    }
    BluetoothAdapter adapter = getAdapter();
    if (adapter != null) {
      // Stored on the controller, replacing any earlier scanner.
      this.controller.scanner = adapter.getBluetoothLeScanner();
      // getBluetoothLeScanner returns null while Bluetooth is off. In that case no scan starts and
      // nothing is reported.
      if (this.controller.scanner != null) {
        // Mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        List<ScanFilter> filters = new ArrayList<>();
        // An empty ScanFilter matches every advertisement.
        filters.add(new ScanFilter.Builder().build());
        // startScan returns at once; results arrive later through scanCallback.
        this.controller.scanner.startScan(filters, settings, this.controller.scanCallback);
        RuntimeLog.info("BluetoothLEint", "开始搜索设备");
      }
    }
    return null;
  }
}
