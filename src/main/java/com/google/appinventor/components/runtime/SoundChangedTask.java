package com.google.appinventor.components.runtime;

class SoundChangedTask implements Runnable {
    final SoundSensorTimerTask owner;

    SoundChangedTask(SoundSensorTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Level and status are read when this runs, not when it was posted.
        this.owner.sensor.SoundChanged(this.owner.sensor.soundLevel, this.owner.sensor.soundStatus);
    }
}
