/*
 * Runnable that raises BluetoothLE's IntegersWritten event with the written characteristic's
 * service UUID and its own UUID as strings, plus the values given at construction.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class IntegersWrittenTask implements Runnable {
    final BluetoothLE.BleController.IntegersWriteOperation owner;
    final YailList values;

    IntegersWrittenTask(BluetoothLE.BleController.IntegersWriteOperation owner, YailList values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void run() {
        this.owner.outer.bluetoothLE.IntegersWritten(this.owner.characteristic.getService().getUuid().toString(), this.owner.characteristic.getUuid().toString(), this.values);
    }
}
