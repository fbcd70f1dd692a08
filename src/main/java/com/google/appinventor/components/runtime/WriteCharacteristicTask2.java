package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Task that looks up a GATT characteristic by service and characteristic UUID and then queues a
 * write call on the owning controller.
 */
class WriteCharacteristicTask2 extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController owner;
  
  final List values;
  
  final boolean withResponse;
  
  final String serviceUuid;
  
  final String characteristicUuid;
  
  WriteCharacteristicTask2(BluetoothLE.BleController controller, String taskName, String serviceUuid, String characteristicUuid, boolean withResponse, List values) {
    // BleTask is an inner class of BleController, so its constructor needs the controller as the
    // enclosing instance.
    controller.super(taskName);
    this.owner = controller;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.withResponse = withResponse;
    this.values = values;
  }
  
  @Override
  public Object call() {
    return execute();
  }
  
  public Void execute() {
    // The characteristic is looked up when the task executes, not when it is built. withResponse
    // and values are passed to the write call unchanged.
    BluetoothGattCharacteristic bluetoothGattCharacteristic = BluetoothLE.BleController.findCharacteristic(this.owner, BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
    BluetoothLE.BleController.runTask(this.owner, this.owner.new GattCharacteristicRef(bluetoothGattCharacteristic, this.withResponse, this.values, 2));
    return null;
  }
}
