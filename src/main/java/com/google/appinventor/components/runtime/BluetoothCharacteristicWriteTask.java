package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Looks up the characteristic by its UUID strings and queues a write request for it rather than
 * writing directly.
 */
class BluetoothCharacteristicWriteTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
   
	final BluetoothLE.BluetoothContextHolder controller;
	final String serviceUuid;
    final String characteristicUuid;
    final boolean response;
    final List values;

   BluetoothCharacteristicWriteTask(BluetoothLE.BluetoothContextHolder controller, String name,
    		final String serviceUuid, final String characteristicUuid, final boolean response, final List values) {
      // Qualified super call: the task superclass is an inner class of the controller, so it needs
      // that outer instance.
      controller.super(name);
      this.controller = controller;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.response = response;
      this.values = values;
   }

   public Void runTask() {
      BluetoothGattCharacteristic characteristic = this.controller.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
      // The write runs later, in the controller's queue order.
      this.controller.enqueueTask(this.controller.new StringWriteOperation(characteristic, this.response, this.values, 1));
      return null;
   }

   @Override
   public Object call() {
      return this.runTask();
   }
}
