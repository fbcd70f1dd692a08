/*
 * Connects to one device from the controller's scanned deviceList, chosen by a 1-based index, as a
 * BleTask run under the given name. It works on the controller's shared fields: it stops any scan,
 * calls prepareConnection, opens a GATT with the controller's context, autoConnect flag and
 * callback, and records the result in currentGatt and gattMap. Failures go to the owner's
 * ConnectionFailed, and the empty-list and bad-index cases also raise an error event.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;

class ConnectToDeviceTask extends BluetoothLE.BleController.BleTask {
    final BluetoothLE.BleController bluetoothLE;
    final int deviceIndex;

    ConnectToDeviceTask(BluetoothLE.BleController controller, String name, int deviceIndex) {
        controller.super(name);
        this.bluetoothLE = controller;
        this.deviceIndex = deviceIndex;
    }

    @Override
    public Object execute() {
        return this.connectToDevice();
    }

    /**
     * Scanning is stopped before connecting. An empty device list fails with error 9007, and an
     * index outside the list is caught and reported as 9006.
     */
    public Void connectToDevice() {
        try {
            // When a scanner is present the scan is stopped before connecting, and isScanning is
            // cleared to match.
            if (this.bluetoothLE.scanner != null) {
                this.bluetoothLE.scanner.stopScan(this.bluetoothLE.scanCallback);
                this.bluetoothLE.isScanning = false;
            }

            if (this.bluetoothLE.deviceList.isEmpty()) {
                this.bluetoothLE.owner.ConnectionFailed("\u8bbe\u5907\u5217\u8868\u4e3a\u7a7a");
                this.bluetoothLE.dispatchErrorOccurred("Connect", BluetoothLE.ERROR_NO_DEVICES, new Object[0]);
            } else {
                this.bluetoothLE.prepareConnection();
                // The device index is 1-based; transport 2 requests an LE connection
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The transport argument exists from Android M (API 23); older versions use
                    // the three-argument form and the system picks the transport. Example:
                    // deviceIndex 1 reads element 0, while deviceIndex 0 reads -1 and throws
                    // IndexOutOfBoundsException, which is caught below.
                    this.bluetoothLE.currentGatt = this.bluetoothLE.deviceList.get(this.deviceIndex - 1).connectGatt(this.bluetoothLE.context, this.bluetoothLE.autoConnect, this.bluetoothLE.gattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    this.bluetoothLE.currentGatt = this.bluetoothLE.deviceList.get(this.deviceIndex - 1).connectGatt(this.bluetoothLE.context, this.bluetoothLE.autoConnect, this.bluetoothLE.gattCallback);
                }

                // Only a non-null GATT is stored, keyed by the device's address, before
                // onConnecting is signalled. A null GATT reports a failure but raises no error
                // event.
                if (this.bluetoothLE.currentGatt != null) {
                    this.bluetoothLE.gattMap.put(this.bluetoothLE.deviceList.get(this.deviceIndex - 1).getAddress(), this.bluetoothLE.currentGatt);
                    this.bluetoothLE.onConnecting();
                } else {
                    this.bluetoothLE.owner.ConnectionFailed("\u8fde\u63a5\u5931\u8d25\uff0c\u65e0\u6cd5\u83b7\u5f97 GATT \u5bf9\u8c61");
                }
            }
        } catch (IndexOutOfBoundsException exception) {
            this.bluetoothLE.owner.ConnectionFailed(exception.getMessage());
            this.bluetoothLE.dispatchErrorOccurred("Connect", BluetoothLE.ERROR_INDEX_OUT_OF_RANGE, new Object[]{"Connect"});
        }

        // Void has no value, so the task always returns null.
        return null;
    }
}
