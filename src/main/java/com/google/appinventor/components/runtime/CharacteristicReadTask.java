package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;
import java.util.List;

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
    final List values;
    final BluetoothLE.BleController controller;
    
    CharacteristicReadTask(final BluetoothLE.BluetoothContextHolder holder, final String name, final String serviceUuid, final String characteristicUuid, final boolean enable, final BluetoothLE.BLEResponseHandler handler) {
        // BluetoothLETask is an inner class of holder, so its constructor needs holder as the
        // enclosing instance.
        holder.super(name);
        this.holder = holder;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enable = enable;
        this.handler = handler;
        this.values = null;
        this.controller = holder;
    }

    CharacteristicReadTask(BluetoothLE.BleController controller, String name, String serviceUuid, String characteristicUuid, boolean signed, List values) {
      // BleTask is an inner class of BleController, so its superclass constructor needs this
      // qualified call.
      controller.super(name);
      this.controller = controller;
      this.holder = null;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.enable = signed;
      this.handler = null;
      this.values = values;
    }
    
    @Override
    public Object execute() {
        return this.values != null ? this.runTask() : this.read();
    }

    @Override
    public Object runTask() {
      return queueCharacteristicOperation();
    }

    /**
     * Always returns null. The operation is only queued here, with its write type fixed at no response.
     */
    public Void queueCharacteristicOperation() {
      BluetoothGattCharacteristic characteristic = controller.findCharacteristic(BluetoothLE.BluetoothLEUtil.parseUuid(serviceUuid), BluetoothLE.BluetoothLEUtil.parseUuid(characteristicUuid));
      //拿到characteristic后将操作加入队列
      controller.enqueueOperation(controller.new FloatsWriteOperation(characteristic, enable, values, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE));
      return null;
    }
    
    /**
     * Only schedules the read. The result is raised later as ShortsReceived by
     * ShortsReceivedRunnable, so this returns null.
     */
    public Void read() {
        final BluetoothGattCharacteristic characteristic = this.holder.findCharacteristic(BluetoothLE.BluetoothLEUtil.toUuid(this.serviceUuid), BluetoothLE.BluetoothLEUtil.toUuid(this.characteristicUuid));
        this.holder.enqueueOperation(this.holder.new ShortsReadOperation(characteristic, this.enable, this.handler));
        return null;
    }
}
