/*
 * Looks up the signal strength of a device found by a scan, addressed by a one-based index into
 * the scanned device list.
 */
package com.google.appinventor.components.runtime;

class FoundDeviceRssiTask extends BluetoothLE.BluetoothContextHolder.BluetoothLETask {
    final BluetoothLE.BluetoothContextHolder bluetooth;
    final int index;

    FoundDeviceRssiTask(BluetoothLE.BluetoothContextHolder bluetooth, String name, int index) {
        bluetooth.super(name);
        this.bluetooth = bluetooth;
        this.index = index;
    }

    @Override
    public Object execute() {
        return queryRssi();
    }

    public Integer queryRssi() {
        // An index past the end returns null without an error. With three devices, index 4 returns
        // null, while index 3 reads element 2.
        if (index > bluetooth.scannedDevices.size()) {
            return null;
        }
        try {
            if (!bluetooth.scannedDevices.isEmpty()) {
                return bluetooth.deviceRssi.get(bluetooth.scannedDevices.get(index -1));
            }
            bluetooth.signalError("FoundDeviceRssi", BluetoothLE.ERROR_NO_DEVICES);
            return null;
        } catch (IndexOutOfBoundsException e) {
            // Index 0 on a non-empty list reaches get(-1) and lands here as an out-of-range error.
            bluetooth.signalError("FoundDeviceRssi", BluetoothLE.ERROR_INDEX_OUT_OF_RANGE, "FoundDeviceRssi");
        }
        return null;
    }
}
