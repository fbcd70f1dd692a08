/*
 * Carries one signal-strength reading and, when run, dispatches it as the BluetoothLE component's
 * "RssiChanged" event through EventDispatcher.
 */
package com.google.appinventor.components.runtime;

class RssiChangedRunnable implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;
    final int rssi;

    RssiChangedRunnable(BluetoothLE.BleController holder, int rssi) {
        bluetoothHolder = holder;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(bluetoothHolder.bluetoothLE, "RssiChanged", rssi);
    }
}
