package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

class CharacteristicTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController outer;
  final String serviceUuid;
  final String characteristicUuid;
  final boolean enable;
  final List values;

  CharacteristicTask(final BluetoothLE.BleController controller, String name, String serviceId, String uuid, boolean trigger, List value) {
    // The qualified super call binds this inner task to the given controller.
    controller.super(name);
    outer = controller;
    serviceUuid = serviceId;
    characteristicUuid = uuid;
    enable = trigger;
    values = value;
  }

  @Override
  public Object call() {
    return execute();
  }

  public Void execute() {
    // Both UUID strings are parsed before the characteristic is looked up under its service.
    final BluetoothGattCharacteristic theCharacteristic = outer.getCharacteristicForService(
        BluetoothLE.BluetoothLEUtil.parseUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.parseUuid(characteristicUuid));
    // Queues the request with the enable flag and values. The method returns null because its type
    // is Void.
    outer.sendHostRequest(outer.new GattCharacteristicRef(theCharacteristic, enable, values, 1));
    return null;
  }
}
