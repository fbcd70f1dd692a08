package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Reports whether a characteristic has property bit 2 (PROPERTY_READ) set: BluetoothLE's
 * IsCharacteristicReadable runs it.
 */
class CheckNotifiableTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;
    final String serviceUuid;
    final String characteristicUuid;

    CheckNotifiableTask(BluetoothLE.BluetoothContextHolder bluetooth2, String method, String serviceUuid2, String characteristicUuid2) {
        bluetooth2.super(method);
        this.bluetooth = bluetooth2;
        this.serviceUuid = serviceUuid2;
        this.characteristicUuid = characteristicUuid2;
    }

    @Override
    public Object execute() {
        return checkNotifiable();
    }

    public Boolean checkNotifiable() {
        BluetoothGattCharacteristic characteristic = bluetooth.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid), true);
        // A characteristic that is not found gives false instead of an error.
        if (characteristic != null) {
            return Boolean.valueOf((characteristic.getProperties() & 2) != 0);
        }
        return false;
    }
}
