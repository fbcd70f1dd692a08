/*
 * Resolves a characteristic from its service and characteristic UUID strings when executed and
 * submits an integers write with no response expected to the same controller. It overrides execute
 * itself instead of routing through call, and the constructor only stores its arguments.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class WriteIntegersTask extends BluetoothLE.BleController.BleTask
{
  /**
   * Encloses the new IntegersWriteOperation and receives it through submitTask.
   */
  final BluetoothLE.BleController owner;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean signed;
  /**
   * Handed on as is, with the signed flag, to the operation.
   */
  final List values;

  WriteIntegersTask(BluetoothLE.BleController controller, String name, String serviceUuid, String characteristicUuid, boolean signed, List values)
  {
    // BleTask is an inner class, so the controller supplies the enclosing instance for the
    // superclass constructor.
    controller.super(name);
    this.owner = controller;
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.signed = signed;
    this.values = values;
  }

  @Override
  public Void execute() {
    // The lookup result goes into the operation without a null check.
    BluetoothGattCharacteristic characteristic = this.owner.findCharacteristic(BluetoothLE.BluetoothLEUtil.parseUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.parseUuid(this.characteristicUuid));

    // The write is not done here. It is queued as a further task on the same controller.
    this.owner.submitTask(this.owner.new IntegersWriteOperation(characteristic, this.signed, this.values, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));

    return null;
  }
}
