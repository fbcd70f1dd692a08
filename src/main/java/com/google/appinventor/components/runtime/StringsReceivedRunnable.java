/*
 * Forwards strings read from a BLE characteristic to the controller listener's StringsReceived,
 * with both UUIDs as strings, service first and then characteristic.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class StringsReceivedRunnable implements Runnable {
  final BluetoothLE.BleController.StringsReadOperation owner;
  
  final YailList values;
  
  StringsReceivedRunnable(BluetoothLE.BleController.StringsReadOperation owner, YailList values) {
    this.owner = owner;
    this.values = values;
  }
  
  @Override
  public void run() {
    // Both reported UUIDs come from the operation's characteristic and that
    // characteristic's service.
    this.owner.controller.listener.StringsReceived(this.owner.characteristic.getService().getUuid().toString(), this.owner.characteristic.getUuid().toString(), this.values);
  }
}
