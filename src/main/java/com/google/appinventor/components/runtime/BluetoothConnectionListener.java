/*
 * Callback pair for a Bluetooth connection: one call after connecting, and one before
 * disconnecting.
 */
package com.google.appinventor.components.runtime;

interface BluetoothConnectionListener {
  void afterConnect(BluetoothConnectionBase connection);
  
  void beforeDisconnect(BluetoothConnectionBase connection);
}
