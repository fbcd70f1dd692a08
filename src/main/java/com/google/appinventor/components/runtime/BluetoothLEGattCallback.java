/*
 * Receives the Android GATT callbacks for one BLE controller and turns them into controller state
 * changes and component events. A connect starts service discovery and an RSSI read. A disconnect
 * either reconnects the same gatt or closes and clears it, and then cleans up. Characteristic and
 * descriptor callbacks are routed by characteristic UUID to the listeners registered on the
 * controller, while discovery, RSSI and MTU results update the controller and notify the
 * component. All callbacks share the controller's fields, such as gatt, connected, closing and
 * characteristicListeners.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.Iterator;

class BluetoothLEGattCallback extends BluetoothGattCallback {
  final BluetoothLE.BleController connection;
  final com.google.appinventor.components.runtime.BluetoothLE bluetoothLE;

  BluetoothLEGattCallback(BluetoothLE.BleController connection, BluetoothLE bluetoothLE) {
    this.connection = connection;
    this.bluetoothLE = bluetoothLE;
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    // Returning here also skips the failure report below, so a stale instance never raises
    // ConnectionFailed.
    if (gatt != connection.gatt) {
      // Ignore callbacks from a gatt instance that is no longer the current one.
      return;
    } else if (newState == BluetoothProfile.STATE_CONNECTED) {
      // The connected flag is left unchanged here; onServicesDiscovered sets it only after
      // discovery succeeds.
      gatt.discoverServices();
      gatt.readRemoteRssi();
      RuntimeLog.info("BluetoothLEint", "连接成功");
    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
      // This is cleared first so that the failure check after this branch sees a disconnected
      // controller.
      connection.connected = false;
      // Try to reconnect when autoReconnect is set and the connection is not being closed.
      if (connection.autoReconnect && !connection.closing) {
        // This reconnects with the same gatt object, so later callbacks still pass the identity
        // check above.
        connection.gatt.connect();
      } else {
        // On the closing path the gatt is released and nulled, and closing is reset so the next
        // disconnect follows autoReconnect again.
        connection.gatt.close();
        connection.gatt = null;
        connection.closing = false;
      }
      connection.cleanUp();
      RuntimeLog.info("BluetoothLEint", "断开连接成功");
    }

    // Report a failed GATT operation unless connected or auto-reconnecting after status 8.
    if (status != BluetoothGatt.GATT_SUCCESS && !connection.connected &&
        !(status == 8 && connection.autoReconnect)) {
      // With status 8 and autoReconnect on, a disconnect stays silent, while the same status with
      // autoReconnect off is reported. A connect with a non-success status is also reported,
      // because connected is set only after discovery.
      connection.bluetoothLE.ConnectionFailed("连接状态已被设置为：" + status);
    }
  }

  @Override
  public void onMtuChanged(BluetoothGatt gatt, final int mtu, int status) {
    bluetoothLE.MTUChanged(mtu);
  }

  @Override
  public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    if (status == BluetoothGatt.GATT_SUCCESS) {
      connection.services = gatt.getServices();
      connection.servicesDiscovered = true;
      connection.connected = true;
      // Each discovery resets the listener map and the pending operations, so listeners registered
      // before this point are dropped whenever services are rediscovered.
      connection.characteristicListeners.clear();
      connection.pendingOperations.clear();
      connection.notifyServicesDiscovered();
    } else {
      connection.bluetoothLE.ConnectionFailed("搜索设备失败，错误代码：" + status);
    }
  }

  @Override
  public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic
      characteristic, int status) {
    if (connection.characteristicListeners.containsKey(characteristic.getUuid())) {
      // The loop iterates over a copy, so a listener may add or remove listeners for this UUID
      // during dispatch without a ConcurrentModificationException. UUIDs with no entry are
      // ignored.
      Iterator iterator = (new ArrayList(connection.characteristicListeners.get(characteristic
          .getUuid()))).iterator();

      while(iterator.hasNext()) {
        BluetoothLE.BleController.GattListener listener = (BluetoothLE.BleController
            .GattListener)iterator.next();
        listener.onCharacteristicRead(gatt, characteristic, status);
      }
    }

  }

  @Override
  public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
      characteristic, int status) {
    if (connection.characteristicListeners.containsKey(characteristic.getUuid())) {
      Iterator iterator = (new ArrayList(connection.characteristicListeners.get(characteristic
          .getUuid()))).iterator();

      while(iterator.hasNext()) {
        BluetoothLE.BleController.GattListener listener = (BluetoothLE.BleController
            .GattListener)iterator.next();
        listener.onCharacteristicWrite(gatt, characteristic, status);
      }
    }

  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic
      characteristic) {
    if (connection.characteristicListeners.containsKey(characteristic.getUuid())) {
      // This uses the same copy-then-dispatch pattern as the read callback.
      Iterator iterator = (new ArrayList(connection.characteristicListeners.get(characteristic
          .getUuid()))).iterator();

      while(iterator.hasNext()) {
        BluetoothLE.BleController.GattListener listener = (BluetoothLE.BleController
            .GattListener)iterator.next();
        listener.onCharacteristicChanged(gatt, characteristic);
      }
    }

  }

  @Override
  public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int
      status) {
    // Descriptor events are routed by the UUID of the characteristic that owns the descriptor.
    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    if (connection.characteristicListeners.containsKey(characteristic.getUuid())) {
      Iterator iterator = (new ArrayList(connection.characteristicListeners.get(characteristic
          .getUuid()))).iterator();

      while(iterator.hasNext()) {
        BluetoothLE.BleController.GattListener listener = (BluetoothLE.BleController
            .GattListener)iterator.next();
        listener.onDescriptorWrite(gatt, descriptor, status);
      }
    }

  }

  @Override
  public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int
      status) {
    // The value is stored before dispatch so that listeners can read lastDescriptorValue when they
    // are notified.
    connection.lastDescriptorValue = descriptor.getValue();
    BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
    if (connection.characteristicListeners.containsKey(characteristic.getUuid())) {
      Iterator iterator = (new ArrayList(connection.characteristicListeners.get(characteristic
          .getUuid()))).iterator();

      while(iterator.hasNext()) {
        BluetoothLE.BleController.GattListener listener = (BluetoothLE.BleController
            .GattListener)iterator.next();
        listener.onDescriptorRead(gatt, descriptor, status);
      }
    }

  }

  @Override
  public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    // The latest reading is stored on the controller and then reported, whatever the status.
    connection.rssi = rssi;
    connection.notifyRssiChanged(connection.rssi);
  }
}
