/*
 * Task that resolves two UUID strings to a characteristic through the controller and answers
 * whether it may be written without response. The check runs in call, which returns
 * checkWritableWithoutResponse's Boolean as an Object.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class CharacteristicWritableWithoutResponseCheckTask extends BluetoothLE.BleController.BleTask {

    final BluetoothLE.BleController controller;

    final String serviceUuid;

    final String characteristicUuid;

    CharacteristicWritableWithoutResponseCheckTask(BluetoothLE.BleController controller, String name, String serviceUuid, String characteristicUuid) {
        // BleTask is an inner class of BleController, so the controller instance qualifies the
        // super call and becomes the task's enclosing object.
        controller.super(name);
        this.controller = controller;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    /**
     * Delegates, so the task's result is the Boolean from the check.
     */
    public Object call() {
        return checkWritableWithoutResponse();
    }

    // Whether property bit 4 (PROPERTY_WRITE_NO_RESPONSE) is set on the characteristic:
    // BluetoothLE's IsCharacteristicWritableWithoutResponse runs this task.
    public Boolean checkWritableWithoutResponse() {
        UUID serviceId = BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid);
        UUID characteristicId = BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid);
        BluetoothGattCharacteristic characteristic = this.controller.findCharacteristic(serviceId, characteristicId, true);
        // An unknown service or characteristic yields false, never null.
        if (characteristic != null) {
            // Example: properties 0x0C (write and write-without-response) masked with 0x04 gives
            // 4, so true; 0x08 (write only) gives 0, so false.
            return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
        }
        return false;
    }
}
