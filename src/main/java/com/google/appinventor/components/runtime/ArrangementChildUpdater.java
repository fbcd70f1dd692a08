package com.google.appinventor.components.runtime;

/**
 * Runnable that calls setHeightWhenReady again for one child.
 */
class ArrangementChildUpdater implements Runnable {
    final ArrangementBase base;
    final AndroidViewComponent child;
    final int column;
    final ArrangementBase.SizeCallback layoutHandler;
    final int row;

    ArrangementChildUpdater(ArrangementBase base, AndroidViewComponent child, int row, int column, ArrangementBase.SizeCallback layoutHandler) {
        this.base = base;
        this.child = child;
        this.row = row;
        this.column = column;
        this.layoutHandler = layoutHandler;
    }

    @Override
    public void run() {
        // The column argument is passed on decreased by one. For example, 3 becomes 2.
        this.base.setHeightWhenReady(this.child, this.row, this.column - 1, this.layoutHandler);
    }
}
