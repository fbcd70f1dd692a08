/*
 * execute, the overridden entry point, delegates to writeShorts. That method converts both UUID
 * strings, finds the characteristic, and passes a ShortsWriteOperation with no response expected
 * to executeCallback. The constructor only records its arguments.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Queued BLE task that looks up one characteristic by its service and characteristic UUID strings
 * and hands it to a ShortsWriteOperation.
 */
class WriteShortsTask extends BluetoothLE.BleController.BleTask {
    /**
     * Finds the characteristic, encloses the new operation and receives it.
     */
    final BluetoothLE.BleController bluetoothLE;
    /**
     * Assigned before serviceUuid, but the lookup still takes the service UUID first.
     */
    final String characteristicUuid;
    final String serviceUuid;
    /**
     * Passed unchanged to the operation.
     */
    final boolean signed;
    final List values;

    WriteShortsTask(BluetoothLE.BleController controller, String name, String serviceUuid, String characteristicUuid, boolean signed, List values) {
        controller.super(name);
        this.bluetoothLE = controller;
        this.characteristicUuid = characteristicUuid;
        this.serviceUuid = serviceUuid;
        this.signed = signed;
        this.values = values;
    }

    @Override
    public Object execute() {
        return this.writeShorts();
    }

    public Void writeShorts() {
        BluetoothGattCharacteristic characteristic = this.bluetoothLE.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        // The operation receives the signed flag and the caller's values list unchanged. The
        // task always returns null.
        this.bluetoothLE.executeCallback(this.bluetoothLE.new ShortsWriteOperation(characteristic, this.signed, this.values, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
        return null;
    }
}
