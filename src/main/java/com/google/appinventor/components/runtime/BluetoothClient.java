/*
 * Connect opens an RFCOMM socket with the SPP UUID to the device at the given address and stores
 * it in the base class's socket field when it succeeds. Before Android 12 no runtime permission is
 * asked for, so havePermission starts true there.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import com.google.appinventor.components.annotations.SimpleFunction;
import java.io.IOException;
import java.util.UUID;

/**
 * Classic Bluetooth client: connects an RFCOMM socket to a device, asking for the connect
 * permission first where needed (BluetoothConnectPermissionHandler retries).
 */
public class BluetoothClient extends BluetoothConnectionBase {
  static final int ERROR_UNABLE_TO_CONNECT = 507;

  boolean havePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S;

  public BluetoothClient(ComponentContainer container) {
    super(container);
  }

  @SimpleFunction
  public boolean Connect(String address) {
    return connect(address, SPP_UUID, "Connect");
  }

  /** False while the permission is asked (the handler connects then) or when connecting fails. */
  boolean connect(String address, String uuid, String functionName) {
    if (!havePermission) {
      form.askPermission(Manifest.permission.BLUETOOTH_CONNECT,
          new BluetoothConnectPermissionHandler(this, address, uuid, functionName));
      // Returns before trying to connect; this caller never receives the result of the later
      // attempt.
      return false;
    }
    try {
      BluetoothSocket connecting = getAdapter().getRemoteDevice(address)
          .createRfcommSocketToServiceRecord(UUID.fromString(uuid));
      // connect blocks until the link succeeds or throws; socket is assigned only on success, so a
      // failed attempt keeps the previous value.
      connecting.connect();
      socket = connecting;
      return true;
    } catch (IOException | RuntimeException e) {
      reportError(functionName, ERROR_UNABLE_TO_CONNECT, e.getMessage());
      return false;
    }
  }
}
