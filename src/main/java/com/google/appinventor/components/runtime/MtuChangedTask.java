/*
 * Runnable that fires the BluetoothLE component's MTUChanged event with the stored MTU, boxed as
 * an Integer, through EventDispatcher.
 */
package com.google.appinventor.components.runtime;

class MtuChangedTask implements Runnable {
    final BluetoothLE bluetooth;
    final int mtu;

    MtuChangedTask(BluetoothLE bluetooth, int mtu) {
        this.bluetooth = bluetooth;
        this.mtu = mtu;
    }

    @Override
    public void run() {
        EventDispatcher.dispatchEvent(this.bluetooth, "MTUChanged", Integer.valueOf(this.mtu));
    }
}
