package com.google.appinventor.components.runtime;

import java.util.HashSet;
import java.util.Iterator;

class DisconnectNotifier implements Runnable {
    final BluetoothLE.BleController component;

    DisconnectNotifier(BluetoothLE.BleController component) {
        this.component = component;
    }

    @Override
    public void run() {
        try {
            // Iterates over a copy, so listeners can add or remove themselves inside
            // onDisconnected.
            Iterator it = new HashSet(this.component.bluetoothLE.connectionListeners).iterator();
            while (it.hasNext()) {
                ((BluetoothLE.BluetoothConnectionListener) it.next()).onDisconnected(this.component.bluetoothLE);
            }
        } finally {
            // The Disconnected event fires even if a listener throws.
            EventDispatcher.dispatchEvent(this.component.bluetoothLE, "Disconnected", new Object[0]);
        }
    }
}
