/*
 * When its controller runs it, it finds the characteristic named in request and enqueues a
 * BytesReadOperation with request's enable flag and handler. Lookup failures become controller
 * errors instead of exceptions.
 */
package com.google.appinventor.components.runtime;

/**
 * Reads a characteristic's bytes once, or registers for them, for a RegisterByteValuesRunnable.
 */
class RegisterByteValuesTask extends BluetoothLE.BleController.BleTask {
  final RegisterByteValuesRunnable request;

  RegisterByteValuesTask(RegisterByteValuesRunnable request, String name) {
    // The controller held by request is the enclosing instance of this inner task.
    request.controller.super(name);
    this.request = request;
  }

  @Override
  public Object execute() {
    BluetoothLE.BleController controller = request.controller;
    try {
      controller.enqueueOperation(controller.new BytesReadOperation(controller.findCharacteristic(
          BluetoothLE.BluetoothLEUtil.toUuid(request.serviceUuid),
          BluetoothLE.BluetoothLEUtil.toUuid(request.characteristicUuid)), request.enable, request.handler));
    } catch (IllegalStateException e) {
      controller.signalError(functionName, BluetoothLE.ERROR_NOT_AVAILABLE, e.getMessage());
    } catch (IllegalArgumentException e) {
      controller.signalError(functionName, BluetoothLE.ERROR_INVALID_UUID, "", e.getMessage());
    }
    // Always null; success and failure are reported only through handler or signalError.
    return null;
  }
}
