/*
 * On initialization, marks the sensor initialized and starts listening only if startPending was
 * set beforehand.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

class SoundSensorInitListener implements OnInitializeListener {
    final SoundSensor sensor;

    SoundSensorInitListener(SoundSensor sensor) {
        this.sensor = sensor;
    }

    public void onInitialize() {
        // Set first, so the sensor already counts as initialized when a pending start runs.
        this.sensor.initialized = true;
        if (this.sensor.startPending) {
            this.sensor.startListening();
        }
    }
}
