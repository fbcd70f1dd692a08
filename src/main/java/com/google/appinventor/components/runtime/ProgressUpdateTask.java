package com.google.appinventor.components.runtime;

class ProgressUpdateTask implements Runnable {
    final VideoPlayer.ProgressUpdater target;
    final int first;
    final int second;
    final int third;

    ProgressUpdateTask(VideoPlayer.ProgressUpdater videoPlayer, int i, int i2, int i3) {
        super();
        this.target = videoPlayer;
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    @Override
    public void run() {
        // The third value is passed one higher than stored; the other two pass through unchanged.
        this.target.update(this.first, this.second, this.third + 1);
    }
}
