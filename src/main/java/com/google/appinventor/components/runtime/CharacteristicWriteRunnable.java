/*
 * Reports a finished BLE characteristic write to the request's response handler when run. It
 * passes the service UUID and the characteristic UUID, both as strings, and the value that was
 * written.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicWriteRunnable implements Runnable
{
    final BluetoothLE.BluetoothContextHolder.WriteOperation request;
    final BluetoothGattCharacteristic characteristic;
    
    CharacteristicWriteRunnable(final BluetoothLE.BluetoothContextHolder.WriteOperation request, final BluetoothGattCharacteristic characteristic) {
        this.request = request;
        this.characteristic = characteristic;
    }
    
    @Override
    public void run() {
        // The service UUID comes from the characteristic's own service, so the characteristic must
        // be attached to one.
        this.request.responseHandler.onWrite(this.characteristic.getService().getUuid().toString(), this.characteristic.getUuid().toString(), this.request.writtenValue);
    }
}
