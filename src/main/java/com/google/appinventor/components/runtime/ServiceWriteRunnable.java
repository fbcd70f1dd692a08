/*
 * Fires BluetoothLE's StringsWritten with the UUID strings of the write operation's characteristic
 * and of its service, plus the values captured at construction.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ServiceWriteRunnable implements Runnable {
   
	final BluetoothLE.BluetoothContextHolder.StringsWriteOperation task;
	final YailList values;

   ServiceWriteRunnable(BluetoothLE.BluetoothContextHolder.StringsWriteOperation task, YailList values) {
      this.task = task;
      this.values = values;
   }

   @Override
   public void run() {
      this.task.outer.bluetoothLE.StringsWritten(this.task.characteristic.getService().getUuid().toString(), this.task.characteristic.getUuid().toString(), this.values);
   }
}
