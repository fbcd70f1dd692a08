package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Reports received values together with the service and characteristic UUIDs, both as strings.
 */
class BytesReceivedRunnable implements Runnable {
    final BluetoothLE.BluetoothContextHolder.BytesReadOperation connection;
    final YailList values;

    BytesReceivedRunnable(BluetoothLE.BluetoothContextHolder.BytesReadOperation connection, YailList value) {
        this.connection = connection;
        this.values = value;
    }

    @Override
    public void run() {
        connection.owner.component.BytesReceived(connection.characteristic.getService().getUuid().toString(), connection.characteristic.getUuid().toString(), values);
    }
}
