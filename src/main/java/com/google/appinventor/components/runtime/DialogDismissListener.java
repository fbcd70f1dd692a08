package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DialogResultHolder holder;

    DialogDismissListener(DialogResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sets the flag whichever button was pressed. The array lets the holder see the change.
        this.holder.clicked[0] = true;
    }
}
