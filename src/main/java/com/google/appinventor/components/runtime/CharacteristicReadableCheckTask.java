/*
 * Task that looks up a characteristic from a service UUID string and a characteristic UUID string
 * and returns a Boolean from its property bits; execute is the task's entry point.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Reports whether a characteristic has property bit 2 (PROPERTY_READ) set: BluetoothLE's
 * IsCharacteristicReadable runs it.
 */
class CharacteristicReadableCheckTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;
    final String serviceUuid;
    final String characteristicUuid;

    CharacteristicReadableCheckTask(BluetoothLE.BluetoothContextHolder bluetooth, String method, String serviceUuid, String characteristicUuid) {
        // BluetoothLETask is an inner class of BluetoothContextHolder, so its constructor is
        // called through the holder instance.
        bluetooth.super(method);
        this.bluetooth = bluetooth;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override
    public Object execute() {
        return checkReadable();
    }

    public Boolean checkReadable() {
        BluetoothGattCharacteristic characteristic = bluetooth.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid), true);
        // A characteristic that is not found gives false instead of an error.
        if (characteristic != null) {
            // Example: properties 0x0A (read and write) masked with 0x02 gives 2, so true; 0x08
            // alone gives 0, so false.
            return Boolean.valueOf((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
        }
        return false;
    }
}
