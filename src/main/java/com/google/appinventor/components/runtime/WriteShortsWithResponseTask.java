/*
 * Stores two UUID strings, a signed flag and a list of values, and when called builds a shorts
 * write with the default write type, which asks the device for a response. call delegates to
 * execute, which resolves the characteristic with the static findCharacteristic helper and hands a
 * new ShortsWriteOperation to the static runTask helper. The task itself always returns null.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Task that looks up a GATT characteristic by service and characteristic UUID and then queues a
 * write call on the owning controller.
 */
class WriteShortsWithResponseTask extends BluetoothLE.BleController.BleTask {
  /**
   * Passed to both static helpers and used as the enclosing instance of the operation.
   */
  final BluetoothLE.BleController owner;
  
  /**
   * Handed to the operation unchanged.
   */
  final List values;
  
  final boolean signed;
  
  final String serviceUuid;
  
  final String characteristicUuid;
  
  WriteShortsWithResponseTask(BluetoothLE.BleController controller, String taskName, String serviceUuid, String characteristicUuid, boolean signed, List values) {
    // BleTask is an inner class of BleController, so its constructor needs the controller as the
    // enclosing instance.
    controller.super(taskName);
    this.owner = controller;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.signed = signed;
    this.values = values;
  }
  
  @Override
  public Object call() {
    return execute();
  }
  
  public Void execute() {
    // The characteristic is looked up when the task executes, not when it is built. signed
    // and values are passed to the write call unchanged.
    BluetoothGattCharacteristic bluetoothGattCharacteristic = BluetoothLE.BleController.findCharacteristic(this.owner, BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
    BluetoothLE.BleController.runTask(this.owner, this.owner.new ShortsWriteOperation(bluetoothGattCharacteristic, this.signed, this.values, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT));
    return null;
  }
}
