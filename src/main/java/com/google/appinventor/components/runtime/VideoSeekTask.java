/*
 * Runnable that defers a frame seek: when run, it calls seekFrames with the stored start and end
 * frames and the step plus one, so a stored step of 0 arrives as 1.
 */
package com.google.appinventor.components.runtime;

class VideoSeekTask implements Runnable {
    final VideoPlayer.FrameSeeker player;
    final int frameStart;
    final int frameEnd;
    final int frameStep;

    VideoSeekTask(VideoPlayer.FrameSeeker player, int frameStart, int frameEnd, int frameStep) {
        this.player = player;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.frameStep = frameStep;
    }

    public void run() {
        this.player.seekFrames(this.frameStart, this.frameEnd, this.frameStep + 1);
    }
}
