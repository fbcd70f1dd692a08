/*
 * Holds a service UUID string, a characteristic UUID string, a signed flag and a list of values,
 * and when run resolves the characteristic through the controller and sends a bytes write with no
 * response expected. call and execute do the same thing, and the constructor only stores its
 * arguments, so nothing is resolved until the task runs.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class WriteBytesTask extends BluetoothLE.BleController.BleTask {
  /**
   * The controller that finds the characteristic, encloses the new operation and takes the
   * request.
   */
  final BluetoothLE.BleController outer;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean signed;
  /**
   * Stored by reference and handed on as is to the operation.
   */
  final List values;

  WriteBytesTask(final BluetoothLE.BleController controller, String name, String serviceUuid, String characteristicUuid, boolean signed, List values) {
    // The qualified super call binds this inner task to the given controller.
    controller.super(name);
    outer = controller;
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
    // Both UUID strings are parsed before the characteristic is looked up under its service.
    final BluetoothGattCharacteristic theCharacteristic = outer.getCharacteristicForService(
        BluetoothLE.BluetoothLEUtil.parseUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.parseUuid(characteristicUuid));
    // Queues the request with the signed flag and values. The method returns null because its type
    // is Void.
    outer.sendHostRequest(outer.new BytesWriteOperation(theCharacteristic, signed, values, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
    return null;
  }
}
