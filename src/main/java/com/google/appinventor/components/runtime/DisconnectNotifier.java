/*
 * Notifies each registered connection listener that the BLE component disconnected, then fires the
 * component's Disconnected event.
 */
package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Iterator;

class DisconnectNotifier implements Runnable {
    final BluetoothLE.BleController controller;

    DisconnectNotifier(BluetoothLE.BleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            // Iterates over a copy of the listener set so listeners can add or remove themselves
            // during the callback without disturbing the loop.
            Iterator it = new HashSet(this.controller.bluetoothLE.connectionListeners).iterator();
            while (it.hasNext()) {
                ((BluetoothLE.BluetoothConnectionListener) it.next()).onDisconnected(this.controller.bluetoothLE);
            }
        } finally {
            // Placed in finally so the Disconnected event, which carries no arguments, is
            // dispatched even if a listener throws.
            EventDispatcher.dispatchEvent(this.controller.bluetoothLE, "Disconnected", new Object[0]);
        }
    }
}
