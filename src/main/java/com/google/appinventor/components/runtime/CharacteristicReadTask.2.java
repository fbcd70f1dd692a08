package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;
import java.util.UUID;

/**
 * BLE task that looks up a characteristic and queues an operation on it
 */
 class CharacteristicReadTask extends BluetoothLE.BleController.BleTask {
    final String serviceUuid;
    final String characteristicUuid;
    final List callbacks;
    final boolean notify;
    final BluetoothLE.BleController controller;

    CharacteristicReadTask(BluetoothLE.BleController mainController, String tag, String serviceUuid, String characteristicUuid, boolean notify, List callbacks) {
      // BleTask is an inner class of BleController, so its superclass constructor needs this
      // qualified call.
      mainController.super(tag);
      this.controller = mainController;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.notify = notify;
      this.callbacks = callbacks;
    }

    @Override
    public Object runTask() {
      return queueCharacteristicOperation();
    }

    /**
     * Always returns null. The operation is only queued here, with its last argument fixed at 1.
     */
    public Void queueCharacteristicOperation() {
      UUID id = BluetoothLE.BluetoothLEUtil.parseUuid(serviceUuid);
      UUID characteristicId = BluetoothLE.BluetoothLEUtil.parseUuid(characteristicUuid);
      BluetoothGattCharacteristic characteristic = controller.findCharacteristic(id, characteristicId);
      //拿到characteristic后将操作加入队列
      controller.enqueueOperation(controller.new GattOperation(characteristic, notify, callbacks, 1));
      return null;
    }
  }
