package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class StringsReceivedRunnable implements Runnable {
  final BluetoothLE.BleController.DescriptorRef owner;
  
  final YailList values;
  
  StringsReceivedRunnable(BluetoothLE.BleController.DescriptorRef owner, YailList values) {
    this.owner = owner;
    this.values = values;
  }
  
  @Override
  public void run() {
    // Although owner is a DescriptorRef, both reported UUIDs come from its characteristic and that
    // characteristic's service.
    this.owner.controller.listener.StringsReceived(this.owner.characteristic.getService().getUuid().toString(), this.owner.characteristic.getUuid().toString(), this.values);
  }
}
