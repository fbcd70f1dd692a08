/*
 * Stops the controller's active Bluetooth LE scan as a named task: call() runs stopScanning, which
 * reads the scanner and scan callback that the controller keeps in its own fields.
 */
package com.google.appinventor.components.runtime;

class StopActiveScanTask extends BluetoothLE.BleController.BleTask {
  final BluetoothLE.BleController controller;

  StopActiveScanTask(BluetoothLE.BleController controller, String name) {
    // BleTask is an inner class of BleController, so the superclass constructor is called on the
    // given controller to bind the task to that controller's instance.
    controller.super(name);
    this.controller = controller;
  }

  public Object call() {
    return stopScanning();
  }

  /**
   * Android only stops a scan when given the same callback object that was passed to startScan.
   */
  public Void stopScanning() {
    RuntimeLog.info("BluetoothLEint", "停止搜索设备");
    this.controller.activeScanner.stopScan(this.controller.activeScanCallback);
    return null;
  }
}
