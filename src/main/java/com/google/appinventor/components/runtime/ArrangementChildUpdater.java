/*
 * Deferred retry step for sizing a child in an arrangement: when run, it calls back into the
 * arrangement's setHeightWhenReady with the same child, height and layout handler, spending one of
 * the remaining attempts.
 */
package com.google.appinventor.components.runtime;

class ArrangementChildUpdater implements Runnable {
    final ArrangementBase base;
    final AndroidViewComponent child;
    final int remainingAttempts;
    final ArrangementBase.SizeCallback layoutHandler;
    final int height;

    ArrangementChildUpdater(ArrangementBase base, AndroidViewComponent child, int height, int remainingAttempts, ArrangementBase.SizeCallback layoutHandler) {
        this.base = base;
        this.child = child;
        this.height = height;
        this.remainingAttempts = remainingAttempts;
        this.layoutHandler = layoutHandler;
    }

    @Override
    public void run() {
        // The remaining attempts are passed on decreased by one. For example, 3 becomes 2.
        this.base.setHeightWhenReady(this.child, this.height, this.remainingAttempts - 1, this.layoutHandler);
    }
}
