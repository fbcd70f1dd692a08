/*
 * Holds what the classic Bluetooth components share: the connected socket, a lookup of the system
 * Bluetooth adapter, and error reporting. The adapter lookup and error reporting both go through
 * the form taken from the container at construction.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import com.google.appinventor.components.runtime.util.ErrorMessages;

/**
 * The shared part of the classic Bluetooth components: the connected RFCOMM socket and errors.
 */
public abstract class BluetoothConnectionBase extends AndroidNonvisibleComponent implements Component {
  /** The serial port profile's service UUID. */
  static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

  BluetoothSocket socket;

  protected BluetoothConnectionBase(ComponentContainer container) {
    super(container.$form());
  }

  BluetoothAdapter getAdapter() {
    BluetoothManager manager = (BluetoothManager) form.getSystemService(Context.BLUETOOTH_SERVICE);
    // The manager lookup can come back null; then the adapter is null as well, and callers must
    // check for that before using it.
    return manager == null ? null : manager.getAdapter();
  }

  void reportError(String functionName, int errorNumber, Object... args) {
    form.dispatchOnErrorEvent(this, functionName, errorNumber, ErrorMessages.formatMessage(errorNumber, args));
  }
}
