/*
 * BLE controller task that answers whether a characteristic accepts writes. call delegates to
 * execute, which converts the service and characteristic strings to UUIDs, looks the
 * characteristic up through the controller, and tests its write property bit.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicWritableCheckTask extends BluetoothLE.BleController.BleTask {
    final BluetoothLE.BleController owner;
    final String serviceUuid;
    final String characteristicUuid;

    @Override
    public Object call() {
        return execute();
    }

    public Boolean execute() {
        BluetoothGattCharacteristic characteristic = BluetoothLE.BleController.findCharacteristic(this.owner, BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid), true);
        if (characteristic != null) {
            // 8: write property bit
            return Boolean.valueOf((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0);
        }
        // When the lookup returns null the task answers false, so callers never get null.
        return false;
    }

    CharacteristicWritableCheckTask(BluetoothLE.BleController bleController, String name, String serviceUuid, String characteristicUuid) {
        // Qualified super call: the inner BleTask superclass must be bound to an enclosing
        // controller, here the one passed in.
        bleController.super(name);
        owner = bleController;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }
}
