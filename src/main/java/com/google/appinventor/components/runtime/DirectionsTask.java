/*
 * Delivers a directions result to the Navigation component's GotDirections event as a queued
 * Runnable.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class DirectionsTask implements Runnable {
    final Navigation navigation;
    final String[] names;
    final double[] startLatLng;
    final double[] endLatLng;
    final YailList waypoints;

    DirectionsTask(Navigation navigation, String[] names, double[] startLatLng, double[] endLatLng, YailList waypoints) {
        this.navigation = navigation;
        this.names = names;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.waypoints = waypoints;
    }

    @Override
    public void run() {
        // Only the first name is passed. Each coordinate pair is written as text with index 1
        // first, so an array {116.4, 39.9} becomes "39.9,116.4".
        navigation.GotDirections(names[0], startLatLng[1] + "," + startLatLng[0], endLatLng[1] + "," + endLatLng[0], waypoints);
    }
}
