/*
 * Polls the form's content view until its shape matches the target orientation. It reposts itself
 * to uiHandler after each miss. On a match it calls onOrientationSettled(true) and schedules an
 * InvalidateRunnable 30 ms later.
 */
package com.google.appinventor.components.runtime;

import android.content.res.Configuration;

class OrientationCheckTask implements Runnable {
    final Form form;
    final int targetOrientation;

    OrientationCheckTask(Form form, int targetOrientation) {
        this.form = form;
        this.targetOrientation = targetOrientation;
    }

    @Override
    public void run() {
        boolean shapeMatches;
        if (this.form.contentView != null) {
            // Landscape needs width at least height. Any other value needs height at least width.
            if (this.targetOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                shapeMatches = this.form.contentView.getWidth() >= this.form.contentView.getHeight();
            } else {
                shapeMatches = this.form.contentView.getHeight() >= this.form.contentView.getWidth();
            }
        } else {
            shapeMatches = false;
        }
        // Example: a landscape target with a 1080 by 1920 view gives width less than height, so
        // the task posts itself again. A square view matches either target.
        if (shapeMatches) {
            this.form.onOrientationSettled(true);
            this.form.uiHandler.postDelayed(new InvalidateRunnable(this), 30L);
        } else {
            // There is no retry limit. A missing view or a mismatched shape keeps the task
            // reposting on every handler pass until it matches.
            this.form.uiHandler.post(this);
        }
    }
}
