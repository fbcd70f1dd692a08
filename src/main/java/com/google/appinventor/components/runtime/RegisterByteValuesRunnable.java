/*
 * Stores the arguments for a BLE byte-value registration and, when run, starts a
 * RegisterByteValuesTask that reads them back through this runnable.
 */
package com.google.appinventor.components.runtime;

 class RegisterByteValuesRunnable implements Runnable {
    final String serviceUuid;
    final String characteristicUuid;
    final BluetoothLE.BLEResponseHandler handler;
    /**
     * Passed through unchanged for the task to use.
     */
    final boolean enable;
    final BluetoothLE.BleController controller;

    RegisterByteValuesRunnable(BluetoothLE.BleController controller, String serviceUuid,
                               String characteristicUuid, boolean enable,
                               final BluetoothLE.BLEResponseHandler handler) {
      this.controller = controller;
      this.serviceUuid = serviceUuid;
      this.characteristicUuid = characteristicUuid;
      this.enable = enable;
      this.handler = handler;
    }

    @Override
    public void run() {
      // A new task is created on each run, so one instance can be run more than once; the string
      // is the name passed to the task.
      new RegisterByteValuesTask(this, "RegisterForByteValues").execute();
    }
  }
