/*
 * Holds the arguments of one float read until the controller runs the task. call forwards to
 * execute, which does all the work through the controller.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Turns the service and characteristic UUID strings into a characteristic, then queues a
 * FloatsReadOperation with the notify flag and the response handler.
 */
class ReadFloatsTask extends BluetoothLE.BleController.BleTask {
    /**
     * Passed to FloatsReadOperation unchanged, together with handler.
     */
    final boolean enableNotify;
    final BluetoothLE.BLEResponseHandler handler;
    final String serviceUuid;
    final String characteristicUuid;
    final BluetoothLE.BleController owner;

    @Override
    public Object call() {
        // The Object result is always null; read values reach the caller only through handler.
        return execute();
    }

    public Void execute() {
        // owner is passed explicitly because getCharacteristic and runTask are called as static
        // methods of BleController.
        BluetoothGattCharacteristic characteristic = BluetoothLE.BleController.getCharacteristic(this.owner, BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        BluetoothLE.BleController.runTask(this.owner, this.owner.new FloatsReadOperation(characteristic, this.enableNotify, this.handler));
        return null;
    }

    ReadFloatsTask(BluetoothLE.BleController bleController, String name, String serviceUuid, String characteristicUuid, boolean enableNotify, BluetoothLE.BLEResponseHandler handler) {
        // The qualified super call binds this inner BleTask to the given controller.
        bleController.super(name);
        owner = bleController;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enableNotify = enableNotify;
        this.handler = handler;
    }
}
