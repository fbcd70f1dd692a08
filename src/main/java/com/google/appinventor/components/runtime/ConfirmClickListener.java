/*
 * Dialog button listener that runs the stored action on any click, whichever button was pressed; a
 * null action makes the click a no-op.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    ConfirmClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
