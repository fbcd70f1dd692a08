package com.google.appinventor.components.runtime;

class DeviceFoundRunnable2 implements Runnable {
    final BluetoothLE.BleController bluetoothHolder;

    DeviceFoundRunnable2(BluetoothLE.BleController holder) {
        bluetoothHolder = holder;
    }

    @Override
    public void run() {
        // Raises DeviceFound with no arguments on the running thread.
        EventDispatcher.dispatchEvent(bluetoothHolder.bluetoothLE, "DeviceFound");
    }
}
