/*
 * Starts a Bluetooth LE scan limited to devices advertising one service UUID. When a name matcher
 * is given, results go to a new DeviceScanCallback built for this task; otherwise they go to the
 * controller's shared scanCallback. The task runs through call, which returns runTask's null, and
 * it stores the scanner it gets on the controller.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class ScanForDeviceTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
	final BluetoothLE.BluetoothContextHolder controller;
	final UUID serviceUuid;
	/**
	 * May be null; null selects the shared-callback path in runTask.
	 */
	final BluetoothLE.BluetoothContextHolder.DeviceNameMatcher matcher;

   ScanForDeviceTask(BluetoothLE.BluetoothContextHolder controller, String name, UUID serviceUuid,
    		final BluetoothLE.BluetoothContextHolder.DeviceNameMatcher matcher) {
      // Qualified superclass constructor call, making controller the enclosing instance of the
      // inner BluetoothLETask.
      controller.super(name);
      this.controller = controller;
      this.serviceUuid = serviceUuid;
      this.matcher = matcher;
   }

   public Void runTask() {
      // Results of the previous scan are cleared before a new one starts.
      if(!this.controller.foundDevices.isEmpty()) {
         this.controller.foundDevices.clear();
         this.controller.foundDeviceData.clear();
      }

      BluetoothAdapter adapter = this.getAdapter();
      // With no adapter or no LE scanner, for example while Bluetooth is off, the task returns
      // without scanning.
      if(adapter == null) {
         return null;
      } else {
         this.controller.scanner = adapter.getBluetoothLeScanner();
         if(this.controller.scanner == null) {
            return null;
         } else {
            // Mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY. Only devices advertising serviceUuid
            // pass the filter.
            ScanSettings settings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            List<ScanFilter> filters = new ArrayList<>();
            filters.add((new ScanFilter.Builder()).setServiceUuid(new ParcelUuid(this.serviceUuid)).build());
            // With a matcher, results go through DeviceScanCallback and the scanning flag is set.
            // Otherwise the controller's shared callback is used.
            if(this.matcher != null) {
               // A fresh DeviceScanCallback is created for every scan and receives this task.
               this.controller.scanner.startScan(filters, settings, new DeviceScanCallback(this));
               this.controller.scanning = true;
            } else {
               // The scanning flag is set only on the matcher path; this path leaves it as it was.
               this.controller.scanner.startScan(filters, settings, this.controller.scanCallback);
            }

            return null;
         }
      }
   }

   @Override
   public Object call() {
      return this.runTask();
   }
}
