package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Queued BLE task that resolves a characteristic from its service and characteristic UUID strings
 * and schedules a read for it.
 */
class CharacteristicReadTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
    final BluetoothLE.BluetoothContextHolder holder;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean enable;
    final BluetoothLE.BLEResponseHandler handler;
    
    CharacteristicReadTask(final BluetoothLE.BluetoothContextHolder holder, final String s, final String serviceUuid, final String characteristicUuid, final boolean enable, final BluetoothLE.BLEResponseHandler handler) {
        // BluetoothLETask is an inner class of holder, so its constructor needs holder as the
        // enclosing instance.
        holder.super(s);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.handler = handler;
    }
    
    @Override
    public Object execute() {
        return this.read();
    }
    
    /**
     * Only schedules the read. The result reaches handler later through
     * CharacteristicReadRunnable, so this returns null.
     */
    public Void read() {
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new CharacteristicReadRunnable(characteristic, this.enable, this.handler));
        return null;
    }
}
