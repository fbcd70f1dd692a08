/*
 * Wraps one call to ConnectWithAddress, with the address fixed at construction, so the connection
 * can be started later wherever the Runnable is run.
 */
package com.google.appinventor.components.runtime;

class ConnectTask implements Runnable {
    final BluetoothLE bluetooth;
    final String address;

    ConnectTask(BluetoothLE bluetooth, String address) {
        this.bluetooth = bluetooth;
        this.address = address;
    }

    @Override
    public void run() {
        this.bluetooth.ConnectWithAddress(address);
    }
}
