/*
 * BLE task that starts a non-connectable advertisement for one service: call runs
 * startAdvertising, which checks device support and the UUID, builds settings and data, and starts
 * the controller's advertiser unless a callback is already stored. State is shared through the
 * controller's advertiser and advertiseCallback fields; failures go through signalError, and the
 * return value is always null.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.os.ParcelUuid;

import java.nio.charset.Charset;
import java.util.UUID;

class StartAdvertisingTask extends BluetoothLE.BleController.BleTask {
    final BluetoothLE.BleController bluetoothLe;
    final String serviceUuid;
    final String payload;

    StartAdvertisingTask(BluetoothLE.BleController controller, String name, String serviceUuid, String payload) {
        // Qualified superclass call: BleTask is an inner class, so controller becomes its
        // enclosing instance.
        controller.super(name);
        this.bluetoothLe = controller;
        this.serviceUuid = serviceUuid;
        this.payload = payload;
    }

    @Override
    public Object call() {
        return startAdvertising();
    }

    public Void startAdvertising() {
        BluetoothAdapter adapter = getBluetoothAdapter();

        if (!adapter.isMultipleAdvertisementSupported()) {
            bluetoothLe.signalError("StartAdvertising", BluetoothLE.ERROR_ADVERTISING_UNSUPPORTED, new Object[0]);
            return null;
        }

        // Validation must come before UUID.fromString below, which throws IllegalArgumentException
        // on a malformed string.
        if (!bluetoothLe.validateUuid(serviceUuid, "Service", "StartAdvertising")) {
            return null;
        }

        // The advertiser field is overwritten on every call that passes the checks, even while an
        // earlier advertisement keeps running.
        bluetoothLe.advertiser = adapter.getBluetoothLeAdvertiser();
        AdvertiseCallbackHandler advertiseCallbackHandler = new AdvertiseCallbackHandler(this);

        AdvertiseSettings advSettings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();

        ParcelUuid parcelUuid = new ParcelUuid(UUID.fromString(serviceUuid));

        // The payload is UTF-8 encoded, so é takes two bytes; legacy packets hold 31 bytes, and
        // Android reports oversize data through the callback's failure path.
        AdvertiseData advData = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .addServiceUuid(parcelUuid)
                .addServiceData(parcelUuid, payload.getBytes(Charset.forName("UTF-8")))
                .build();

        // Only one advertisement runs at a time: if a callback is already stored, nothing new
        // starts, but the log line still runs. The callback is stored only when an advertiser
        // starts, so a start while Bluetooth is off does not block a later one.
        if (bluetoothLe.advertiseCallback == null && bluetoothLe.advertiser != null) {
            bluetoothLe.advertiseCallback = advertiseCallbackHandler;
            bluetoothLe.advertiser.startAdvertising(advSettings, advData, bluetoothLe.advertiseCallback);
        }

        RuntimeLog.info("BluetoothLEint", "开始广播");
        return null;
    }
}
