/*
 * Captures a BluetoothLE component and a message so that running it dispatches the
 * ConnectionFailed event with that message as the event's only argument.
 */
package com.google.appinventor.components.runtime;

class ConnectionFailedNotifier implements Runnable {
  final BluetoothLE bluetoothLE;
  final String message;

  ConnectionFailedNotifier(BluetoothLE bluetoothLE, String message) {
    this.bluetoothLE = bluetoothLE;
    this.message = message;
  }

  public void run() {
    EventDispatcher.dispatchEvent(this.bluetoothLE, "ConnectionFailed", this.message);
  }
}
