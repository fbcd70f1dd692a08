/*
 * Passes short values read from a BLE characteristic to the component's ShortsReceived event, with
 * the service and characteristic UUIDs as strings.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/** Represents an Event Handler for getting Short array value from Bluetooth Gatt Event */
 class ShortsReceivedRunnable implements Runnable {
    final YailList values;
    final BluetoothLE.BleController.ShortsReadOperation request;

    ShortsReceivedRunnable(BluetoothLE.BleController.ShortsReadOperation request, YailList values) {
      this.request = request;
      this.values = values;
    }

    @Override
    public void run() {
      // The service UUID comes from the characteristic's own service, so only the characteristic
      // is stored in the request.
      request.controller.component.ShortsReceived(request.characteristic.getService().getUuid().toString(),
              request.characteristic.getUuid().toString(), values);
    }
  }
