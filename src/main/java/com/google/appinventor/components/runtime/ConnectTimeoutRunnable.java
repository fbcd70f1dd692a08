/*
 * When run, abandons an unfinished connection: if the holder is not yet connected but has a GATT
 * client, it disconnects and reports ConnectionFailed.
 */
package com.google.appinventor.components.runtime;

class ConnectTimeoutRunnable implements Runnable {
   
	final BluetoothLE.BluetoothContextHolder holder;

   ConnectTimeoutRunnable(BluetoothLE.BluetoothContextHolder holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      if(!this.holder.connected && this.holder.gatt != null) {
         this.holder.gatt.disconnect();
         this.holder.bluetoothLE.ConnectionFailed("连接超时");
      }

   }
}
