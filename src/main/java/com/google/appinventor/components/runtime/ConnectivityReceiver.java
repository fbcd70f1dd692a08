package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    final LocalConnectivityService service;

    ConnectivityReceiver(LocalConnectivityService service) {
        this.service = service;
    }

    /**
     * Native implementation; this class only holds the service it was given.
     */
    @Override
    public native void onReceive(Context context, Intent intent);
}
