package com.google.appinventor.components.runtime;

class BluetoothErrorRunnable implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;
    final String functionName;
    final int errorCode;
    final String message;

    BluetoothErrorRunnable(BluetoothLE.BleController holder, String functionName, int errorCode, String message) {
        bluetoothHolder = holder;
        this.functionName = functionName;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        // Reports the function name with code 3300, the original error code, the component name and
        // message.
        bluetoothHolder.bluetoothLE.bluetoothError(
                functionName, 3300, errorCode, "BluetoothLE", message);
    }
}
