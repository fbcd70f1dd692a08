package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;
import java.util.List;
import java.util.UUID;

/**
 * Queued BLE task that resolves a characteristic from its service and characteristic UUID strings
 * and schedules a read for it. Built with a list of values instead of a handler, it looks up a
 * characteristic and queues an operation on it.
 */
class CharacteristicReadTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask
{
    final BluetoothLE.BluetoothContextHolder holder;
    final String serviceUuid;
    final String characteristicUuid;
    final boolean enable;
    final BluetoothLE.BLEResponseHandler handler;
    final List callbacks;
    final BluetoothLE.BleController controller;
    
    CharacteristicReadTask(final BluetoothLE.BluetoothContextHolder holder, final String s, final String serviceUuid, final String characteristicUuid, final boolean enable, final BluetoothLE.BLEResponseHandler handler) {
        // BluetoothLETask is an inner class of holder, so its constructor needs holder as the
        // enclosing instance.
        holder.super(s);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.handler = handler;
        this.callbacks = null;
        this.controller = holder;
    }

    CharacteristicReadTask(BluetoothLE.BleController mainController, String tag, String serviceUuid, String characteristicUuid, boolean notify, List callbacks) {
      // BleTask is an inner class of BleController, so its superclass constructor needs this
      // qualified call.
      mainController.super(tag);
      this.controller = mainController;
      this.holder = null;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.enable = notify;
      this.handler = null;
      this.callbacks = callbacks;
    }
    
    @Override
    public Object execute() {
        return this.callbacks != null ? this.runTask() : this.read();
    }

    @Override
    public Object runTask() {
      return queueCharacteristicOperation();
    }

    /**
     * Always returns null. The operation is only queued here, with its write type fixed at no response.
     */
    public Void queueCharacteristicOperation() {
      UUID id = BluetoothLE.BluetoothLEUtil.parseUuid(serviceUuid);
      UUID characteristicId = BluetoothLE.BluetoothLEUtil.parseUuid(characteristicUuid);
      BluetoothGattCharacteristic characteristic = controller.findCharacteristic(id, characteristicId);
      //拿到characteristic后将操作加入队列
      controller.enqueueOperation(controller.new FloatsWriteOperation(characteristic, enable, callbacks, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
      return null;
    }
    
    /**
     * Only schedules the read. The result reaches handler later through
     * ShortsReceivedRunnable, so this returns null.
     */
    public Void read() {
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new ShortsReadOperation(characteristic, this.enable, this.handler));
        return null;
    }
}
