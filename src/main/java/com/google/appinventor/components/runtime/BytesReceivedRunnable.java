/*
 * Delivers bytes read from a Bluetooth LE characteristic to the component's BytesReceived event
 * when run. The finished read operation and its values are captured at construction.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class BytesReceivedRunnable implements Runnable {
    final BluetoothLE.BluetoothContextHolder.BytesReadOperation operation;
    final YailList values;

    BytesReceivedRunnable(BluetoothLE.BluetoothContextHolder.BytesReadOperation operation, YailList values) {
        this.operation = operation;
        this.values = values;
    }

    @Override
    public void run() {
        // Both UUIDs come from the characteristic stored in the operation, so the event names the
        // service and characteristic the bytes came from.
        operation.owner.component.BytesReceived(operation.characteristic.getService().getUuid().toString(), operation.characteristic.getUuid().toString(), values);
    }
}
