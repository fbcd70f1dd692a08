/*
 * Follows the same flow as the no-response strings task but uses the default write type, which
 * asks the device to respond. execute delegates to writeStrings, which converts both UUID strings,
 * looks up the characteristic on holder and passes a new StringsWriteOperation to
 * enqueueOperation. The constructor only records its arguments, so nothing is resolved until the
 * task runs.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Queued BLE task that resolves a characteristic from its UUID strings and schedules a write
 * of a list of values.
 */
class WriteStringsWithResponseTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
    /**
     * Looks up the characteristic, receives the queued operation and is its enclosing instance.
     */
    final BluetoothLE.BluetoothContextHolder holder;
    final String serviceUuid;
    final String characteristicUuid;
    /**
     * Forwarded unchanged to the operation.
     */
    final boolean utf16;
    final List values;
    
    WriteStringsWithResponseTask(final BluetoothLE.BluetoothContextHolder holder, final String name, final String serviceUuid, final String characteristicUuid, final boolean utf16, final List values) {
        // BluetoothLETask is an inner class of holder, so holder must be given as the enclosing
        // instance.
        holder.super(name);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.utf16 = utf16;
        this.values = values;
    }
    
    @Override
    public Object execute() {
        return this.writeStrings();
    }
    
    /**
     * Only enqueues the work, passing utf16 and values unchanged. The outcome arrives later, so
     * this returns null.
     */
    public Void writeStrings() {
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new StringsWriteOperation(characteristic, this.utf16, this.values, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT));
        return null;
    }
}
