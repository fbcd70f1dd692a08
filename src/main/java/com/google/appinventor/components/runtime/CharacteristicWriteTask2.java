package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class CharacteristicWriteTask2 extends BluetoothLE.BleController.BleTask
{
  final BluetoothLE.BleController owner;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean notify;
  final List values;

  CharacteristicWriteTask2(BluetoothLE.BleController paramBleController, String paramString1, String paramString2, String paramString3, boolean paramBoolean, List paramList)
  {
    // BleTask is an inner class, so the controller supplies the enclosing instance for the
    // superclass constructor.
    paramBleController.super(paramString1);
    this.owner = paramBleController;
    this.serviceUuid = paramString2;
    this.characteristicUuid = paramString3;
    this.notify = paramBoolean;
    this.values = paramList;
  }

  @Override
  public Void execute() {
    // The lookup result goes into the operation without a null check.
    BluetoothGattCharacteristic localBluetoothGattCharacteristic = this.owner.findCharacteristic(BluetoothLE.BluetoothLEUtil.parseUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.parseUuid(this.characteristicUuid));

    // The write is not done here. It is queued as a further task on the same controller.
    this.owner.submitTask(this.owner.new GattWriteOperation(localBluetoothGattCharacteristic, this.notify, this.values, 1));

    return null;
  }
}
