/*
 * BLE scan callback that records each device with a name in the controller's shared collections:
 * addresses, the result for each address, names, and a name-to-address map. Batch results and scan
 * failures are only passed to the base class.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import java.util.List;

class AdvertisementScanCallback extends ScanCallback {
  final BluetoothLE.BleController controller;

  AdvertisementScanCallback(BluetoothLE.BleController controller) {
    this.controller = controller;
  }

  public void onBatchScanResults(List<ScanResult> list) {
    super.onBatchScanResults(list);
  }

  /**
   * Failure codes are not passed on to the controller.
   */
  public void onScanFailed(int errorCode) {
    super.onScanFailed(errorCode);
  }

  public void onScanResult(int callbackType, ScanResult scanResult) {
    super.onScanResult(callbackType, scanResult);
    // Results without a device, or with a blank device name, are dropped.
    if (scanResult != null && scanResult.getDevice() != null && !TextUtils.isEmpty(scanResult.getDevice().getName())) {
      String address = scanResult.getDevice().getAddress();
      String name = scanResult.getDevice().getName();
      // The address keys the ScanResult, and nameToAddress links a name back to that address.
      this.controller.scannedAddresses.add(address);
      // put replaces any earlier result for the same address, so the latest scan is kept.
      this.controller.scanResults.put(address, scanResult);
      this.controller.scannedNames.add(name);
      // Devices that share a name overwrite each other here, so the last scanned address wins.
      this.controller.nameToAddress.put(name, address);
    }
  }
}
