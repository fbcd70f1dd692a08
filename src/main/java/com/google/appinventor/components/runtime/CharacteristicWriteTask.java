package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Writes a value to a Bluetooth characteristic resource.
 */
class CharacteristicWriteTask extends BluetoothLE.BleController.BluetoothLETask {
  final BluetoothLE.BleController bluetooth;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean withResponse;
  final List data;
  
  CharacteristicWriteTask(BluetoothLE.BleController bluetooth, String address,
      String serviceUuid, String characteristicUuid, boolean withResponse, List data) {
	// BluetoothLETask is an inner class of BleController, so its constructor is called through the
	// controller instance, with the device address.
	bluetooth.super(address);
    this.bluetooth = bluetooth;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.withResponse = withResponse;
    this.data = data;
  }
  
  @Override
  public Void call() {
    // Both UUID strings are converted before the lookup.
    BluetoothGattCharacteristic characteristic = bluetooth.bluetoothGattCharacteristicLookup(
        BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), 
        BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid));
    bluetooth.writeCharacteristic(bluetooth.new GattWriteOperation(characteristic, withResponse, data, 2));
    // Void tasks must return null.
    return null;
  }
}
