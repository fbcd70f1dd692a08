/*
 * Queues a Bluetooth LE string read for a characteristic identified by service and characteristic
 * UUID strings. The read result arrives later through the handler, and execute itself always
 * returns null.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class ReadStringTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean register;
    final BluetoothLE.BLEResponseHandler handler;

    ReadStringTask(BluetoothLE.BluetoothContextHolder bluetooth, String name, String serviceUuid, String characteristicUuid, boolean register, BluetoothLE.BLEResponseHandler handler) {
        bluetooth.super(name);
        this.bluetooth = bluetooth;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.register = register;
        this.handler = handler;
    }

    @Override
    public Object execute() {
        return readString();
    }

    public Void readString() {
        try {
            // Both UUID strings are converted before the lookup. The register flag and the handler
            // pass unchanged into the queued StringsReadOperation.
            BluetoothGattCharacteristic characteristic = bluetooth.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid));
            bluetooth.queueOperation(bluetooth.new StringsReadOperation(characteristic, register, handler));
        } catch (IllegalStateException e) {
            bluetooth.signalError("ReadString", BluetoothLE.ERROR_READ_FAILED, characteristicUuid, e.getMessage());
        }
        return null;
    }
}
