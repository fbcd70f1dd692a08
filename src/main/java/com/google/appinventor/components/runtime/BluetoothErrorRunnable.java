package com.google.appinventor.components.runtime;

class BluetoothErrorRunnable implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;
    final String message;
    final int errorCode;
    final String detail;

    BluetoothErrorRunnable(BluetoothLE.BleController holder, String str, int i, String str2) {
        bluetoothHolder = holder;
        message = str;
        errorCode = i;
        detail = str2;
    }

    @Override
    public void run() {
        // Reports the message with code 3300, the original error code, the component name and
        // detail.
        bluetoothHolder.bluetoothLE.bluetoothError(
                message, 3300, errorCode, "BluetoothLE", detail);
    }
}
