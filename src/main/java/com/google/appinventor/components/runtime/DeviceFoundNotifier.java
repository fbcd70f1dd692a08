/*
 * A Runnable that, when run, raises DeviceFound on the BluetoothLE component held by its
 * controller.
 */
package com.google.appinventor.components.runtime;

class DeviceFoundNotifier implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;

    DeviceFoundNotifier(BluetoothLE.BleController holder) {
        bluetoothHolder = holder;
    }

    @Override
    public void run() {
        // Raises DeviceFound with no arguments on the running thread.
        EventDispatcher.dispatchEvent(bluetoothHolder.bluetoothLE, "DeviceFound");
    }
}
