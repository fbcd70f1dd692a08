/*
 * Requests a set of permissions for a BluetoothLE component and, once they are granted, records
 * the grant in a static flag and runs the deferred action.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

class BluetoothPermissionRequest extends BulkPermissionRequest {
    final BluetoothLE bluetooth;
    final Runnable grantedAction;

    BluetoothPermissionRequest(BluetoothLE bluetooth, Component requestor, String why, String[] permissions, Runnable runOnceGranted) {
        super(requestor, why, permissions);

        this.bluetooth = bluetooth;
        this.grantedAction = runOnceGranted;
    }

    @Override
    public void onGranted() {
        // The flag is static, so the grant is shared by every BluetoothLE instance. It is set
        // before the action runs so that the action already sees it as true.
        BluetoothLE.permissionsGranted = true;
        grantedAction.run();
    }
}
