/*
 * Starts a Bluetooth LE scan that reports every advertisement to the controller's
 * advertisementScanCallback. Before scanning it resets the controller's found-device collections
 * and schedules a DeferredInvokeRunnable on the controller's handler for scanPeriod milliseconds
 * later. The task runs through call, which returns execute's null; a missing adapter, scanner or
 * callback is only logged.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ScanAdvertisementsTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController owner;
  
  /**
   * Copied into the controller at the start of execute, so the controller always holds the period
   * of the latest scan.
   */
  final long scanPeriod;
  
  ScanAdvertisementsTask(BluetoothLE.BleController controller, String taskName, long scanPeriod) {
    // Qualified superclass constructor call: BleTask is an inner class, so controller becomes its
    // enclosing instance.
    controller.super(taskName);
    this.owner = controller;
    this.scanPeriod = scanPeriod;
  }
  
  @Override
  public Object call() {
    return execute();
  }
  
  public Void execute() {
    // The device lists and maps are replaced, so each scan starts with no found devices.
    this.owner.scanPeriod = this.scanPeriod;
    this.owner.foundDevices = new ArrayList<>();
    this.owner.deviceMap = new HashMap<>();
    this.owner.discovered = new ArrayList<>();
    this.owner.discoveredMap = new HashMap<>();
    // The scan period is the delay here. This is posted before any adapter check, so it
    // fires even when scanning never starts.
    this.owner.handler.postDelayed(new DeferredInvokeRunnable(this), this.scanPeriod);
    BluetoothAdapter adapter = getAdapter();
    String message;
    if (adapter != null) {
      // Stored on the controller before the callback check, so the new scanner replaces the old
      // one even when the callback turns out to be null.
      this.owner.scanner = adapter.getBluetoothLeScanner();
      if (this.owner.advertisementScanCallback != null) {
        if (this.owner.scanner != null) {
          // Scan mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
          ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
          List<ScanFilter> filters = new ArrayList<>();
          // A filter built with no criteria matches every advertisement.
          filters.add(new ScanFilter.Builder().build());
          if (settings != null) {
            // startScan returns at once; advertisements arrive later through
            // advertisementScanCallback.
            this.owner.scanner.startScan(filters, settings, this.owner.advertisementScanCallback);
            return null;
          }
          message = "settings or filters are null.";
        } else {
          message = "Bluetooth LE scanner is null.";
        }
      } else {
        message = "mAdvertisementScanCallback is null.";
      }
    } else {
      message = "No bluetooth adapter found.";
    }
    // Every failure path only logs. No error event is raised and null is returned.
    RuntimeLog.info("BluetoothLEint", message);
    return null;
  }
}
