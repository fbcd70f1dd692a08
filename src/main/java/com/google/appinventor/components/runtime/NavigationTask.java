/*
 * Captures one request for Navigation (a mode, a path string, a latitude and longitude pair and a
 * YailProcedure callback) in final fields set at construction, for its run method to use.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class NavigationTask implements Runnable {
    final Navigation navigation;

    final int mode;

    final String path;

    final double latitude;

    final double longitude;

    final YailProcedure callback;

    NavigationTask(Navigation navigation, int mode, String path, double latitude, double longitude, YailProcedure callback) {
        this.navigation = navigation;
        this.mode = mode;
        this.path = path;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public native void run();
}
