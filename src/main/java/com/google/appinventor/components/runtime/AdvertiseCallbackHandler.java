/*
 * Receives the result of a Bluetooth LE advertising start request and, on success, marks the
 * owning task's BluetoothLE component as advertising; a failure leaves that flag untouched.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

class AdvertiseCallbackHandler extends AdvertiseCallback {
  final StartAdvertisingTask owner;

  AdvertiseCallbackHandler(StartAdvertisingTask owner) {
    this.owner = owner;
  }

  @Override
  public void onStartFailure(int errorCode) {
    super.onStartFailure(errorCode);
  }

  @Override
  public void onStartSuccess(AdvertiseSettings settingsInEffect) {
    owner.bluetoothLe.isAdvertising = true;
    super.onStartSuccess(settingsInEffect);
  }
}
