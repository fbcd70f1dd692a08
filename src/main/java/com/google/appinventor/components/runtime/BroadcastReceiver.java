package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.Intent;

/**
 * A class to interact with an intent broadcast receiver
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {

    // Implemented natively.
    @Override
    public native void onReceive(Context context, Intent intent);
}
