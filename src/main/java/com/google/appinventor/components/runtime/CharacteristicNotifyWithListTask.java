package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Queued BLE task that resolves a characteristic from its UUID strings and schedules a notify
 * change that carries a list of values.
 */
class CharacteristicNotifyWithListTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
    final BluetoothLE.BluetoothContextHolder holder;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean enable;
    final List values;
    
    CharacteristicNotifyWithListTask(final BluetoothLE.BluetoothContextHolder holder, final String s, final String serviceUuid, final String characteristicUuid, final boolean enable, final List values) {
        // BluetoothLETask is an inner class of holder, so holder must be given as the enclosing
        // instance.
        holder.super(s);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.values = values;
    }
    
    @Override
    public Object execute() {
        return this.enableNotify();
    }
    
    /**
     * Only enqueues the work, passing enable and values unchanged. The outcome arrives later, so
     * this returns null.
     */
    public Void enableNotify() {
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new StringWriteOperation(characteristic, this.enable, this.values, 2));
        return null;
    }
}
