package com.google.appinventor.components.runtime;

/**
 * Calls StartAdvertising later with the name and data captured when it was posted.
 */
class AdvertiseRunnable implements Runnable {
   
	final BluetoothLE bluetooth;
	final String name;
    final String data;

   AdvertiseRunnable(BluetoothLE bluetooth, String name,
    		final String data) {
      this.bluetooth = bluetooth;
      this.name = name;
      this.data = data;
   }

   @Override
   public void run() {
      this.bluetooth.StartAdvertising(this.name, this.data);
   }
}
