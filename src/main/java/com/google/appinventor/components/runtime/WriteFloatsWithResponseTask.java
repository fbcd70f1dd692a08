/*
 * Carries a floats write request with the default write type. The constructor only stores the two
 * UUID strings, the signed flag and the values list. execute, reached through call, resolves the
 * characteristic with the static getCharacteristic helper and then builds a FloatsWriteOperation
 * bound to owner.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Turns the service and characteristic UUID strings into a characteristic, then queues a write
 * operation for it on the same controller.
 */
class WriteFloatsWithResponseTask extends BluetoothLE.BleController.BleTask {
    /**
     * Passed unchanged to the operation.
     */
    final boolean signed;
    final String serviceUuid;
    final String characteristicUuid;
    final List values;
    /**
     * Both the lookup and the queueing go through this controller, which also encloses the new
     * operation.
     */
    final BluetoothLE.BleController owner;

    @Override
    public Object call() {
        return execute();
    }

    public Void execute() {
        BluetoothGattCharacteristic characteristic = BluetoothLE.BleController.getCharacteristic(this.owner, BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        // The write operation is queued through runTask, not run inline.
        BluetoothLE.BleController.runTask(this.owner, this.owner.new FloatsWriteOperation(characteristic, this.signed, this.values, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT));
        return null;
    }

    WriteFloatsWithResponseTask(BluetoothLE.BleController bleController, String name, String serviceUuid, String characteristicUuid, boolean signed, List values) {
        // The qualified super call binds this inner BleTask to the given controller.
        bleController.super(name);
        owner = bleController;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.signed = signed;
        this.values = values;
    }
}
