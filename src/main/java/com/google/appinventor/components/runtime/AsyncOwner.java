/*
 * Base class holding the BleController that deferred work is handed to.
 */
package com.google.appinventor.components.runtime;

/**
 * Something whose deferred work (DeferredInvokeRunnable) is done by its delegate: a BLE task,
 * whose controller ends the advertisement scan.
 */
abstract class AsyncOwner {
  BluetoothLE.BleController delegate;
}
