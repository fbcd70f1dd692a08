/*
 * Sends a list of integers to a characteristic with the default write type, so the device is asked
 * to respond. All the work happens in call: both UUID strings are converted, the characteristic is
 * looked up on the controller, and a new IntegersWriteOperation is passed to writeCharacteristic.
 * The task keeps no other state.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Writes a value to a Bluetooth characteristic resource.
 */
class WriteIntegersWithResponseTask extends BluetoothLE.BleController.BluetoothLETask {
  /**
   * Enclosing instance of the operation and target of both calls.
   */
  final BluetoothLE.BleController bluetooth;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean signed;
  /**
   * The integers to write, passed on as is together with signed.
   */
  final List data;
  
  WriteIntegersWithResponseTask(BluetoothLE.BleController bluetooth, String name,
      String serviceUuid, String characteristicUuid, boolean signed, List data) {
	// BluetoothLETask is an inner class of BleController, so its constructor is called through the
	// controller instance, with the function name.
	bluetooth.super(name);
    this.bluetooth = bluetooth;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.signed = signed;
    this.data = data;
  }
  
  @Override
  public Void call() {
    // Both UUID strings are converted before the lookup.
    BluetoothGattCharacteristic characteristic = bluetooth.bluetoothGattCharacteristicLookup(
        BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), 
        BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid));
    bluetooth.writeCharacteristic(bluetooth.new IntegersWriteOperation(characteristic, signed, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT));
    // Void tasks must return null.
    return null;
  }
}
