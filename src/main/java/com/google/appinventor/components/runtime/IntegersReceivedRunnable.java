/*
 * Reports integers read from a BLE characteristic to the controller's listener, passing the
 * characteristic's service UUID, its own UUID and the values, with each UUID converted to a
 * string.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class IntegersReceivedRunnable implements Runnable {
  final BluetoothLE.BleController.IntegersReadOperation owner;
  
  final YailList values;
  
  IntegersReceivedRunnable(BluetoothLE.BleController.IntegersReadOperation owner, YailList values) {
    this.owner = owner;
    this.values = values;
  }
  
  @Override
  public void run() {
    this.owner.controller.listener.IntegersReceived(this.owner.characteristic.getService().getUuid().toString(), this.owner.characteristic.getUuid().toString(), this.values);
  }
}
