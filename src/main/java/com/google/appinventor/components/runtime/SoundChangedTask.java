package com.google.appinventor.components.runtime;

class SoundChangedTask implements Runnable {
    final SoundSensorTimerTask owner;

    SoundChangedTask(SoundSensorTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The levels are read when this runs, not when it was posted.
        this.owner.sensor.SoundChanged(this.owner.sensor.averageDecibels, this.owner.sensor.peakDecibels);
    }
}
