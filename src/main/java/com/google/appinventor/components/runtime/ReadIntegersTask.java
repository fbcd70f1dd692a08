/*
 * Keeps the holder, the two UUID strings, the enable flag and the handler of one integer request.
 * When run, execute asks the holder for the characteristic and enqueues an IntegersReadOperation
 * built from it.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Queued BLE task that resolves a characteristic from its UUID strings and schedules a read of
 * its integers, or a registration for them.
 */
class ReadIntegersTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
    /**
     * The same object that was given as the enclosing instance to super, and the target of both
     * findCharacteristic and enqueueOperation.
     */
    final BluetoothLE.BluetoothContextHolder holder;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean enable;
    final BluetoothLE.BLEResponseHandler handler;
    
    ReadIntegersTask(final BluetoothLE.BluetoothContextHolder holder, final String name, final String serviceUuid, final String characteristicUuid, final boolean enable, final BluetoothLE.BLEResponseHandler handler) {
        // BluetoothLETask is an inner class of holder, so holder must be given as the enclosing
        // instance.
        holder.super(name);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.handler = handler;
    }
    
    @Override
    public Object execute() {
        return this.readIntegers();
    }
    
    /**
     * Only enqueues the work, passing enable and handler unchanged. The outcome arrives later, so
     * this returns null.
     */
    public Void readIntegers() {
        // The characteristic is looked up when the task runs, not when it is built, so it reflects
        // the holder's state at that moment.
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new IntegersReadOperation(characteristic, this.enable, this.handler));
        return null;
    }
}
