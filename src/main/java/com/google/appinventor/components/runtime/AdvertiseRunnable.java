package com.google.appinventor.components.runtime;

/**
 * Calls StartAdvertising later with the service UUID and data captured when it was posted.
 */
class AdvertiseRunnable implements Runnable {
   
	final BluetoothLE bluetooth;
	final String serviceUuid;
    final String data;

   AdvertiseRunnable(BluetoothLE bluetooth, String serviceUuid,
    		final String data) {
      this.bluetooth = bluetooth;
      this.serviceUuid = serviceUuid;
      this.data = data;
   }

   @Override
   public void run() {
      this.bluetooth.StartAdvertising(this.serviceUuid, this.data);
   }
}
