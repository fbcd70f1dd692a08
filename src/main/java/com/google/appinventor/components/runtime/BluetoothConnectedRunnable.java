/*
 * Fires the BluetoothLE component's "Connected" event through EventDispatcher, then calls
 * onConnected on each registered connection listener.
 */
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Iterator;

class BluetoothConnectedRunnable implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;

    BluetoothConnectedRunnable(BluetoothLE.BleController holder) {
        bluetoothHolder = holder;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(bluetoothHolder.bluetoothLE, "Connected");
        // Loops over a copy of the listener set, so a listener that adds or removes listeners
        // during its callback cannot disturb this iteration.
        Iterator<BluetoothLE.BluetoothConnectionListener> it = new HashSet(bluetoothHolder.bluetoothLE.connectionListeners).iterator();
        while (it.hasNext()) {
            it.next().onConnected(bluetoothHolder.bluetoothLE);
        }
    }
}
