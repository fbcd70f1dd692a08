package com.google.appinventor.components.runtime;

class ProgressUpdateTask implements Runnable {
    final VideoPlayer.ProgressUpdater target;
    final int position;
    final int duration;
    final int count;

    ProgressUpdateTask(VideoPlayer.ProgressUpdater updater, int position, int duration, int count) {
        super();
        this.target = updater;
        this.position = position;
        this.duration = duration;
        this.count = count;
    }

    @Override
    public void run() {
        // The count is passed one higher than stored; position and duration pass through unchanged.
        this.target.update(this.position, this.duration, this.count + 1);
    }
}
