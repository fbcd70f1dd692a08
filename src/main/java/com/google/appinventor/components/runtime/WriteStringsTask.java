/*
 * Resolves a characteristic on a BluetoothContextHolder and enqueues a strings write with no
 * response expected. call forwards to runTask, which converts both UUID strings, finds the
 * characteristic and builds a StringsWriteOperation with the utf16 flag and the values. The
 * constructor only stores its arguments.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Looks up the characteristic by its UUID strings and queues a write request for it rather than
 * writing directly.
 */
class WriteStringsTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
   
	/**
	 * Encloses the new operation and receives it through enqueueTask.
	 */
	final BluetoothLE.BluetoothContextHolder controller;
	final String serviceUuid;
    final String characteristicUuid;
    /**
     * Passed to the operation in the position where the byte and number tasks pass signed.
     */
    final boolean utf16;
    final List values;

   WriteStringsTask(BluetoothLE.BluetoothContextHolder controller, String name,
    		final String serviceUuid, final String characteristicUuid, final boolean utf16, final List values) {
      // Qualified super call: the task superclass is an inner class of the controller, so it needs
      // that outer instance.
      controller.super(name);
      this.controller = controller;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.utf16 = utf16;
      this.values = values;
   }

   public Void runTask() {
      BluetoothGattCharacteristic characteristic = this.controller.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
      // The write runs later, in the controller's queue order.
      this.controller.enqueueTask(this.controller.new StringsWriteOperation(characteristic, this.utf16, this.values, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
      return null;
   }

   @Override
   public Object call() {
      return this.runTask();
   }
}
