/*
 * Defers a call to the component's ScanAdvertisements, using the duration captured at
 * construction.
 */
package com.google.appinventor.components.runtime;

class ScanAdvertisementsRunnable implements Runnable {
   
	final BluetoothLE bluetooth;
	final long duration;

   ScanAdvertisementsRunnable(BluetoothLE bluetooth, long duration) {
      this.bluetooth = bluetooth;
      this.duration = duration;
   }

   @Override
   public void run() {
      this.bluetooth.ScanAdvertisements(this.duration);
   }
}
