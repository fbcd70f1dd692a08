package com.google.appinventor.components.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the robot's BLE module (a device, not rebuilt): a UART-style peripheral that
 * answers the app through Robolectric's Bluetooth shadows. It advertises its service and name to
 * the next scans, accepts connections (a moment later, on the main looper, like a radio),
 * records what the app writes to its RX characteristic, and notifies strings on TX.
 */
public class BlePeer {
  public static final String SERVICE = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
  public static final String RX = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
  public static final String TX = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
  static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

  public final BluetoothDevice device;
  /** Every value the app wrote to RX, in order. */
  public final List<byte[]> written = new ArrayList<byte[]>();
  /** False: connection attempts are never answered. */
  public boolean answers = true;

  final BluetoothAdapter adapter;
  final BluetoothGattService service;
  final BluetoothGattCharacteristic rx;
  final BluetoothGattCharacteristic tx;
  final int rssi;
  final Handler handler = new Handler(Looper.getMainLooper());
  BluetoothGatt gatt;
  BluetoothGattCallback app;

  public BlePeer(Context context, String address, String name, int rssi) {
    adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    shadowOf(adapter).setEnabled(true);
    device = adapter.getRemoteDevice(address);
    shadowOf(device).setName(name);
    this.rssi = rssi;
    service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    rx = new BluetoothGattCharacteristic(UUID.fromString(RX), BluetoothGattCharacteristic.PROPERTY_WRITE
        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    tx = new BluetoothGattCharacteristic(UUID.fromString(TX), BluetoothGattCharacteristic.PROPERTY_NOTIFY
        | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    tx.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(rx);
    service.addCharacteristic(tx);
    shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
  }

  /** The next scans see this device: flags, its 128-bit service UUID and its complete name (if any). */
  public void advertise() {
    ByteArrayOutputStream adv = new ByteArrayOutputStream();
    adv.write(new byte[] {2, 0x01, 0x06}, 0, 3);
    UUID uuid = service.getUuid();
    byte[] uuidBytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
        .putLong(uuid.getLeastSignificantBits()).array();
    adv.write(17);
    adv.write(0x07);
    for (int i = 15; i >= 0; i--) {
      adv.write(uuidBytes[i]);
    }
    if (device.getName() != null) {
      byte[] name = device.getName().getBytes(StandardCharsets.UTF_8);
      adv.write(name.length + 1);
      adv.write(0x09);
      adv.write(name, 0, name.length);
    }
    shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
        new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), rssi, System.nanoTime()));
  }

  private void onNewGattConnection(BluetoothGatt newGatt) {
    gatt = newGatt;
    ShadowBluetoothGatt shadow = shadowOf(newGatt);
    app = shadow.getGattCallback();
    shadow.setGattCallback(new Radio());
    shadow.addDiscoverableService(service);
    shadow.allowCharacteristicNotification(tx);
    if (answers) {
      handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }
  }

  /** The peer drops the link (out of range, reset). */
  public void dropConnection() {
    shadowOf(gatt).notifyDisconnection(device.getAddress());
  }

  /** Sends a string to the app as a TX notification. */
  public void notify(String text) {
    tx.setValue(text.getBytes(StandardCharsets.UTF_8));
    app.onCharacteristicChanged(gatt, tx);
  }

  /** The value the app reads from TX. */
  public void setValue(byte[] value) {
    tx.setValue(value);
  }

  public List<String> writtenStrings() {
    List<String> strings = new ArrayList<String>();
    for (byte[] value : written) {
      strings.add(new String(value, StandardCharsets.UTF_8));
    }
    return strings;
  }

  /** Between the shadows and the app: records writes, and connects a moment after being asked. */
  class Radio extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        if (answers) {
          handler.post(() -> app.onConnectionStateChange(g, status, newState));
        }
      } else {
        app.onConnectionStateChange(g, status, newState);
      }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      if (c.getUuid().equals(rx.getUuid())) {
        written.add(c.getValue());
      }
      app.onCharacteristicWrite(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
      app.onReadRemoteRssi(g, rssi, status);
    }
  }
}
