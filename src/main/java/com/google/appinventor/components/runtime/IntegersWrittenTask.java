package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class IntegersWrittenTask implements Runnable {
    final BluetoothLE.BleController.GattWriteOperation owner;
    final YailList values;

    IntegersWrittenTask(BluetoothLE.BleController.GattWriteOperation gattWriteOperation, YailList yailList) {
        this.owner = gattWriteOperation;
        this.values = yailList;
    }

    @Override
    public void run() {
        // The UUIDs are read from the characteristic when this runs, not when it is created.
        this.owner.outer.bluetoothLE.IntegersWritten(this.owner.characteristic.getService().getUuid().toString(), this.owner.characteristic.getUuid().toString(), this.values);
    }
}
