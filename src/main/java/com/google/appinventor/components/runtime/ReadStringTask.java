package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Queues a read of one characteristic; the value reaches the handler later, not through the return
 * value.
 */
class ReadStringTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean returnResult;
    final BluetoothLE.BLEResponseHandler handler;

    ReadStringTask(BluetoothLE.BluetoothContextHolder bluetooth2, String method, String serviceUuid2, String characteristicUuid2, boolean returnResult2, BluetoothLE.BLEResponseHandler handler2) {
        bluetooth2.super(method);
        this.bluetooth = bluetooth2;
        this.serviceUuid = serviceUuid2;
        this.characteristicUuid = characteristicUuid2;
        this.returnResult = returnResult2;
        this.handler = handler2;
    }

    @Override
    public Object execute() {
        return readString();
    }

    public Void readString() {
        try {
            BluetoothGattCharacteristic characteristic = bluetooth.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(characteristicUuid));
            // The read is queued, not run here, so this returns before any value is read.
            bluetooth.queueOperation(bluetooth.new StringsReadOperation(characteristic, returnResult, handler));
        } catch (IllegalStateException e) {
            // Only IllegalStateException is turned into error 9012 with the characteristic UUID;
            // other exceptions propagate.
            bluetooth.signalError("ReadString", BluetoothLE.ERROR_READ_FAILED, characteristicUuid, e.getMessage());
        }
        return null;
    }
}
