/*
 * Receiver that recomputes the shared static AppInventorApplication.connected flag from the
 * system's active network each time any intent is delivered to it; the intent's contents are
 * ignored.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver {
    final LocalConnectivityService service;

    ConnectivityReceiver(LocalConnectivityService service) {
        this.service = service;
    }

    /**
     * Records in AppInventorApplication.connected whether a network is connected now.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the flag
        // becomes false instead of throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        AppInventorApplication.connected = network != null && network.isConnected();
    }
}
