package com.google.appinventor.components.runtime;

/**
 * Retries until the content view's shape matches the target orientation.
 */
class OrientationCheckTask implements Runnable {
    final Form form;
    final int targetOrientation;

    OrientationCheckTask(Form form, int targetOrientation) {
        this.form = form;
        this.targetOrientation = targetOrientation;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean msdkScreenWidthReady;
        if (this.form.contentView != null) {
            // Target 2 needs width at least height. Any other value needs height at least width.
            if (this.targetOrientation == 2) {
                msdkScreenWidthReady = this.form.contentView.getWidth() >= this.form.contentView.getHeight();
            } else {
                msdkScreenWidthReady = this.form.contentView.getHeight() >= this.form.contentView.getWidth();
            }
        } else {
            msdkScreenWidthReady = false;
        }
        if (msdkScreenWidthReady) {
            this.form.onOrientationSettled(true);
            this.form.uiHandler.postDelayed(new InvalidateRunnable(this), 30L);
        } else {
            // Reposts itself with no delay. A null content view keeps it retrying.
            this.form.uiHandler.post(this);
        }
    }
}
